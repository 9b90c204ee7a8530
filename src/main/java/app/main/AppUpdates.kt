/*
 * Runs an in-app update check from a composable. When enabled and not already pending, it queries
 * the update manager and posts the result to the delegate. The delegate's state then drives a
 * confirmation dialog and the update flow. Dismissals and unsuccessful results are posted back as
 * AppUpdatesError.
 */
package app.main

import android.app.Activity
import android.content.IntentSender
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.google.android.play.core.appupdate.AppUpdateOptions
import melon.mods.R
import app.talmezo.TalmeZo
import app.ui.compose.ResourceAlertDialog
import timber.log.Timber

@Composable
fun CheckAppUpdates(updaterDelegate: UpdaterDelegate) {
    val updateState by updaterDelegate.stateFlow().collectAsState()
    val isAppUpdaterEnabled = TalmeZo.getBoolean("updater", true)

    val appUpdateManager by updaterDelegate.lazyUpdateManager

    // Setting pending before the query keeps later recompositions from sending another request;
    // nothing in this function clears it.
    if (isAppUpdaterEnabled && !updaterDelegate.pending) {
        updaterDelegate.pending = true
        // Only success is handled here; a failed lookup posts no event.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                updaterDelegate.onEvent(AppUpdateAvailable(info))
            }
    }

    val appUpdateInfo = updateState.appUpdateInfo

    if (updateState.showUpdateAlert) {
        ResourceAlertDialog(
            messageResId = R.string.new_app_update,
            onDismiss = { updaterDelegate.onEvent(AppUpdatesError) },
            onOkClick = { updaterDelegate.onEvent(UpdateApp) },
            okButtonTextResId = R.string.update,
        )
    }

    val updateFlowLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        if (result.resultCode != Activity.RESULT_OK) {
            updaterDelegate.onEvent(AppUpdatesError)
        }
    }

    if (appUpdateInfo != null) {
        // This reads the delegate's current state rather than the collected snapshot, so the info
        // and update type come from the latest state.
        updaterDelegate.currentState().appUpdateInfo?.let { info ->
            val updateType = updaterDelegate.currentState().updateType
            try {
                // Start an update.
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    updateFlowLauncher,
                    AppUpdateOptions.newBuilder(updateType).build()
                )
            } catch (e: IntentSender.SendIntentException) {
                Timber.e(e)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
        // This is posted after every start attempt, whether or not it threw.
        updaterDelegate.onEvent(AppUpdatesError)
    }

}
