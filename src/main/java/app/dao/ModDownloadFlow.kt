/*
 * Downloads a mod archive into the given directory as mod.zip and emits that file. The stream
 * comes from openFileStream on the content repository, which must be an AppDatabase or the cast
 * throws. Both streams are closed by their use blocks.
 */
package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class ModDownloadFlow(val repository: AppRepository, val url: String, val directory: File) :
    Flow<File?> {
    override suspend fun collect(collector: FlowCollector<File?>) {
        repository.let { appRepository ->
            (appRepository.contentRepository as AppDatabase).run {
                openFileStream(url)
            }
        }.apply {
            use { inputStream ->
                val outPutFile = File(directory, "mod.zip")
                FileOutputStream(outPutFile).use { outputStream ->
                    val bytesCopied = withContext(Dispatchers.IO) {
                        inputStream.copyTo(outputStream)
                    }
                    Timber.d("Downloaded and saved bytes: $bytesCopied")
                    // An empty copy throws IllegalStateException instead of emitting, and the
                    // zero-length mod.zip is left on disk.
                    if (bytesCopied > 0) {
                        collector.emit(outPutFile)
                    } else {
                        error("File not downloaded")
                    }
                }
            }
        }
    }
}
