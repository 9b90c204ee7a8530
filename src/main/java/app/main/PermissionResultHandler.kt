/*
 * Handles the result of a storage access request for StorageAccessViewModel. Mode 0 treats the
 * value as a permission dialog outcome, and any other mode treats it as a folder Uri returned by
 * the picker. Success updates state and calls onGrant with the context. Failures log an analytics
 * event prefixed with the screen name and, except for permanent denial, show an error message.
 */
package app.main

import melon.mods.R
import android.content.Context
import android.net.Uri
import app.permission.PermissionOutcome
import app.ui.compose.logFormatted
import timber.log.Timber

class PermissionResultHandler(private val handler: StorageAccessViewModel, private val context: Context, private val onGrant: (Context) -> Unit, val mode: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val result = value as PermissionOutcome
                Timber.d("onPermissionDialogResult($result)")
                // clearFromSafResult (the request is over) is applied first, whatever the outcome.
                handler.updateState(NavigationLambda.clearFromSafResult)
                when (result) {
                    PermissionOutcome.GRANTED -> {
                        handler.updateState(NavigationLambda.setScreenSafPermission)
                        onGrant(context)
                    }
                    // A plain denial leaves the permission state as it is and only reports the
                    // failure.
                    PermissionOutcome.DENIED -> {
                        val screenName = handler.screenName
                        val sender = handler.sender
                        sender.logEventWithPairs(screenName + "_error_permission_not_granted")
                        handler.logFormatted(R.string.error_permission_not_granted)
                    }
                    // Permanently denied logs its own event and shows the settings dialog instead of showing
                    // a message.
                    PermissionOutcome.DENIED_PERMANENTLY -> {
                        val screenName = handler.screenName
                        val sender = handler.sender
                        sender.logEventWithPairs(screenName + "_error_permission_denied_permanently")
                        handler.updateState(NavigationLambda.setWriteExternalStoragePermission)
                    }
                }
            }
            else -> {
                // The folder grant is taken as persistable so it survives restarts, and success is
                // then judged by hasFolderPermission, not by the Uri itself.
                val uri = value as Uri
                // 3 = read and write access
                context.grantUriPermission(context.packageName, uri, 3)
                val resolver = context.contentResolver
                resolver.takePersistableUriPermission(uri, 3)
                if (StorageAccessViewModel.hasFolderPermission(context)) {
                    handler.updateState(NavigationLambda.setFromCasSettings)
                    onGrant(context)
                    return
                }
                // Reached when the check fails even after taking the grant; state is left
                // unchanged and onGrant is not called.
                val arr = handler.screenName + "_error_path_not_granted"
                handler.sender.logEventWithPairs(arr)
                handler.logFormatted(R.string.error_folder_permission_not_granted)
            }
        }
    }
}
