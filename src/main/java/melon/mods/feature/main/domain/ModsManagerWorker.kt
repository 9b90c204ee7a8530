/*
 * Runs the mod files migrator's renameFiles once. Any exception is logged and reported as failure,
 * which WorkManager does not retry.
 */
package melon.mods.feature.main.domain

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.di.Injector

import timber.log.Timber

class ModsManagerWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            Injector.createModFilesMigrator().renameFiles(applicationContext)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}
