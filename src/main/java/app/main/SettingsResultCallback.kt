package app.main

import android.content.Context
import app.permission.AccessMode
import app.ui.compose.logFormatted

class SettingsResultCallback(private val handler: StorageAccessViewModel, private val context: Context, private val onGrant: (Context) -> Unit) : () -> Unit {

    override fun invoke() {
        val mode = AccessMode.WRITE
        // Only write access is checked on return from settings. On success variant8 is emitted and
        // onGrant runs; otherwise only a message is shown.
        if (handler.permissionChecker.check(mode)) {
            handler.emit(NavigationLambda.variant8)
            onGrant(context)
        } else {
            handler.logFormatted(R.string.error_write_permission_not_granted)
        }
    }
}
