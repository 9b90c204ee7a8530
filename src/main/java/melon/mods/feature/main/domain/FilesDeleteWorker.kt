package melon.mods.feature.main.domain

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.dao.ModFilesDeleter
import app.di.AppComponent
import app.di.Injector

import kotlinx.coroutines.delay

import timber.log.Timber

class FilesDeleteWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // A missing "key_mods" array throws here, so the work ends as failure.
            val modIds = inputData.getIntArray("key_mods")!!
            (Injector.getComponent() as AppComponent).let {
                with(ModFilesDeleter(it.modsDao.get(), it.filesStorage.get())) {
                    deleteModFiles(
                        context = applicationContext,
                        modIds = modIds,
                        onProgressUpdate = { progressState ->
                            Timber.d("progress state $progressState")
                        }
                    )
                }
            }
            // Waits 200 ms after deletion before reporting success.
            delay(200)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}
