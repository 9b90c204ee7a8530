/*
 * Turns the current state of one runtime permission into either an outcome or a new request.
 * check() reads rationaleState, a flag held by the caller, together with the permission status,
 * then reports DENIED or DENIED_PERMANENTLY through onResult, launches the system request, or
 * reports GRANTED.
 */
package app.permission

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
class PermissionCheckEffect(
    private val permissionState: PermissionState,
    private val onResult: (PermissionOutcome) -> Unit,
    private val rationaleState: MutableState<Boolean>,
) {

    fun check() {
        when {
            rationaleState.value && permissionState.status is PermissionStatus.Denied -> {
                onResult(
                    if (permissionState.status.shouldShowRationale) {
                        PermissionOutcome.DENIED
                    } else {
                        // Once the flag is set, a denial for which no rationale should be shown is
                        // reported as permanent.
                        PermissionOutcome.DENIED_PERMANENTLY
                    }
                )
            }

            !rationaleState.value && !permissionState.status.isGranted -> {
                permissionState.launchPermissionRequest()
            }

            else -> onResult(PermissionOutcome.GRANTED)
        }
    }
}
