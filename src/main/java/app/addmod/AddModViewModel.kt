/*
 * Drives the add-mod screen by routing each UI callback into a small function object that
 * transforms the shared AddModScreenState through updateState. Picked URIs are copied into the app
 * cache, and copy failures are reported through UnreadableFileReporter. Upload results go to
 * UploadResultHandler. A screen-view event is logged once per instance.
 */
package app.addmod

import android.content.Context
import android.net.Uri
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.FavoriteRepository
import app.files.resolveFile
import app.result.LoadResult
import app.state.StateViewModel
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class AddModViewModel(val sender: Analytics, val useCase: FavoriteRepository) :
    StateViewModel<AddModScreenState>(AddModScreenState()) {

    val analytics: Analytics get() = sender

    val state: AddModScreenState get() = currentState

    init {
        sender.logScreenWithPairs(AnalyticsScreen("add_mod", "add_mod"))
    }

    /**
     * A null URI skips UriFileLambda entirely and the call returns null.
     */
    fun onScreenshotPicked(context: Context, uri: Uri?) = uri?.let(UriFileLambda(this, context, 0))

    fun onModPicked(context: Context, uri: Uri?) = uri?.let(UriFileLambda(this, context, 1))

    fun onBackClick() = AddModClickRef(this, 0)()

    fun onSubmitClick() = AddModClickRef(this, 1)()

    fun onNameChange(text: String) = AddModChangeRef(this, 0)(text)

    fun onDescriptionChange(text: String) = AddModChangeRef(this, 1)(text)

    fun onAuthorChange(text: String) = AddModChangeRef(this, 2)(text)

    // Kind 0 sets the mod file, any other kind the screenshot
    fun updateFile(file: File?, kind: Int) = updateState(FileStateUpdater(file, kind))

    fun updateResults(result: LoadResult) = UploadResultHandler(this).handle(result)

    companion object {
        // Returns the cached copy of the URI's content; any exception is logged, reported through
        // reporter, and yields null.
        fun copyUriToCache(context: Context, uri: Uri, reporter: UnreadableFileReporter): File? {
            return try {
                val resolved = uri.resolveFile(context)
                // createNewFile keeps an existing file, which FileOutputStream then truncates, so
                // a repeated name overwrites it; a null input stream leaves the returned file
                // empty.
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
