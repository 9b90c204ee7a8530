package app.main

import android.content.Context
import android.net.Uri
import app.permission.PermissionOutcome
import app.ui.compose.logFormatted
import timber.log.Timber

/**
 * With mode 0 the value must be a PermissionOutcome. With any other mode it must be a Uri.
 */
class PermissionResultHandler(private val handler: StorageAccessViewModel, private val context: Context, private val onGrant: (Context) -> Unit, val mode: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val result = value as PermissionOutcome
                Timber.d("onPermissionDialogResult($result)")
                // variant5 is emitted first, whatever the outcome.
                handler.emit(NavigationLambda.variant5)
                when (result) {
                    PermissionOutcome.GRANTED -> {
                        handler.emit(NavigationLambda.variant6)
                        onGrant(context)
                    }
                    // Denied logs "<screenName>_error_permission_not_granted" and shows a message.
                    // onGrant is not called.
                    PermissionOutcome.DENIED -> {
                        val screenName = handler.screenName
                        val sender = handler.sender
                        sender.logEventWithPairs(screenName + "_error_permission_not_granted")
                        handler.logFormatted(R.string.error_permission_not_granted)
                    }
                    // Permanently denied logs its own event and emits variant7 instead of showing
                    // a message.
                    PermissionOutcome.PERMANENTLY_DENIED -> {
                        val screenName = handler.screenName
                        val sender = handler.sender
                        sender.logEventWithPairs(screenName + "_error_permission_denied_permanently")
                        handler.emit(NavigationLambda.variant7)
                    }
                }
            }
            else -> {
                val uri = value as Uri
                // 3 = read and write access
                context.grantUriPermission(context.packageName, uri, 3)
                val resolver = context.contentResolver
                // Persisting the grant keeps access to the Uri after the process restarts.
                resolver.takePersistableUriPermission(uri, 3)
                // Success is judged by checking folder permission again, not by the two calls
                // above. On failure an error is logged and shown.
                if (StorageAccessViewModel.hasFolderPermission(context)) {
                    handler.emit(NavigationLambda.variant4)
                    onGrant(context)
                    return
                }
                val arr = handler.screenName + "_error_path_not_granted"
                handler.sender.logEventWithPairs(arr)
                handler.logFormatted(R.string.error_folder_permission_not_granted)
            }
        }
    }
}
