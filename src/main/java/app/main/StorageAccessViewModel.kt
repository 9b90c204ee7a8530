/*
 * Tracks whether storage write permission and a persisted folder URI grant are held, and sets the
 * matching dialog flag when one is missing. Both flags are read once at construction.
 * checkPermissions then tests write access first and logs an analytics event prefixed with the
 * screen name for the missing grant. Events dispatched through ActionHost go to sendEvent, with
 * this holder's EventQueue.
 */
package app.main

import app.analytics.Analytics
import android.content.Context
import android.content.UriPermission
import android.os.Build
import androidx.compose.runtime.Composable
import app.permission.AccessMode
import app.state.StateHolder
import app.ui.compose.sendEvent
import events.ActionHost
import events.Event
import events.EventQueue
import app.permission.PermissionChecker
import timber.log.Timber

class StorageAccessViewModel(
    val sender: Analytics,
    val permissionChecker: PermissionChecker,
    context: Context,
    private val events: EventQueue,
    val analyticsScreenName: String,
) : StateHolder<PermissionUiState>(
    PermissionUiState(
        false,
        false,
        false,
        false,
        false
    )
), ActionHost {

    /** The screen whose name prefixes the permission events. */
    val screenName: String get() = analyticsScreenName

    /**
     * Only these two flags are refreshed here; every other field keeps the false value passed to
     * the superclass.
     */
    init {
        updateState {
            copy(
                hasWritePermission = permissionChecker.hasPermission(AccessMode.WRITE),
                hasFolderPermission = hasFolderPermission(context),
            )
        }
    }

    override fun dispatch(event: Event) {
        sendEvent(this, event)
    }

    override fun getStateHolder(): EventQueue = events

    /** Both grants are held; otherwise the matching request is shown (see checkPermissions). */
    fun hasStoragePermission(): Boolean = checkPermissions()

    /** Shows the storage requests and dialogs of this delegate; onGrant runs once access is given. */
    @Composable
    fun HandlePermission(onGrant: (Boolean) -> Unit) = ShowPermissionDialogIfNeeded(this, onGrant)

    /**
     * Write access is checked before folder access. When both are missing, only
     * showPermissionDialog is set and the folder event is not logged; a second call repeats the
     * same event and flag.
     */
    fun checkPermissions(): Boolean {
        return when {
            !currentState.hasWritePermission -> {
                sender.logEventWithPairs("${analyticsScreenName}_error_install_no_permission")
                Timber.d("Permission not granted")
                updateState { copy(showPermissionDialog = true) }
                false
            }

            !currentState.hasFolderPermission -> {
                sender.logEventWithPairs("${analyticsScreenName}_error_install_path_not_granted")
                Timber.d("Access not granted")
                updateState { copy(showAccessDialog = true) }
                false
            }

            else -> true
        }
    }

    companion object {
        @JvmStatic
        fun hasFolderPermission(context: Context): Boolean {
            // Before Android 10 (API 29) no folder grant is needed, so this returns true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return true
            var currentPermissions: UriPermission? = null
            val permissions = context.contentResolver.persistedUriPermissions
            // Takes the first persisted grant whose URI contains the fixed encoded path. It
            // returns false if none matches or if that grant lacks write access.
            for (permission in permissions) {
                Timber.d(permission.toString())
                if (permission.uri.toString().contains("Android%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles")) {
                    currentPermissions = permission
                    break
                }
            }
            return currentPermissions?.isWritePermission ?: false
        }
    }
}
