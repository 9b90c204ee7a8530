/*
 * Suspend block that logs the chosen Uri through Timber and then hands the same Uri to the
 * callback.
 */
package app.addmod

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class FileChooserLogLambda(
    private val uri: Uri,
    private val callback: Function1<Uri, kotlin.Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("File chooser: $uri")
        callback(uri)
    }
}
