/*
 * Deletes the files of the mods whose ids arrive in the work's "key_mods" input. It builds a
 * ModFilesDeleter from the injected AppComponent's DAO and storage providers, then reports success
 * after a short pause. Any exception is logged and turned into a failure result.
 */
package melon.mods.feature.main.domain

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.dao.FilesStorage
import app.dao.ModFilesDeleter
import app.data.ModsDao
import app.di.AppComponent
import app.favorite.screen.StateUpdateLambda
import app.di.Injector

import kotlinx.coroutines.delay

import timber.log.Timber

class FilesDeleteWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // If the key is absent, !! throws here, and the catch below reports failure.
            val modIds = inputData.getIntArray("key_mods")!!
            (Injector.getComponent() as AppComponent).let {
                with(ModFilesDeleter(it.modsDaoProvider.get() as ModsDao, it.filesStorageProvider.get() as FilesStorage)) {
                    // Each step publishes the work's "progress" (0 to 1), which the mod manager
                    // shows.
                    deleteModFiles(
                        context = applicationContext,
                        modIds = modIds,
                        progress = StateUpdateLambda(this@FilesDeleteWorker, 4)
                    )
                }
            }
            delay(200)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}
