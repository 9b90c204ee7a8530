package app.addmod

import android.content.Context
import android.net.Uri
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.files.UriFileResolver
import app.state.StateViewModel
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class AddModViewModel(val sender: Analytics, val useCase: FavoriteRepository) :
    StateViewModel<AddModScreenState>(AddModScreenState()) {

    init {
        sender.sendEvent(com.yandex.div2.a_2.b("add_mod", "name", "add_mod", "add_mod"))
    }

    companion object {
        /**
         * Copies the content behind uri into the cache dir under its resolved name; on any
         * exception it logs, calls reporter and returns null.
         */
        fun copyUriToCache(context: Context, uri: Uri, reporter: UnreadableFileReporter): File? {
            return try {
                val resolved = UriFileResolver.resolveFile(context, uri)
                // An existing cache file with the same name is reused, and FileOutputStream
                // truncates it.
                val file = File(context.cacheDir, resolved.name).apply { createNewFile() }
                FileOutputStream(file).use { outputStream ->
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                file
            } catch (e: Exception) {
                Timber.e(e)
                reporter()
                null
            }
        }
    }
}
