package app.main

import melon.mods.R
import android.content.Context
import app.permission.AccessMode
import app.ui.compose.logFormatted

class SettingsResultCallback(private val handler: StorageAccessViewModel, private val context: Context, private val onGrant: (Context) -> Unit) : () -> Unit {

    override fun invoke() {
        val mode = AccessMode.WRITE
        // Only write access is checked on return from settings. On success the grant is stored and
        // onGrant runs; otherwise only a message is shown.
        if (handler.permissionChecker.hasPermission(mode)) {
            handler.updateState(NavigationLambda.setScreenSafPermissionAgain)
            onGrant(context)
        } else {
            handler.logFormatted(R.string.error_write_permission_not_granted)
        }
    }
}
