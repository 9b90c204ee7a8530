/*
 * Drives the storage-access prompts from the state flow of a StorageAccessViewModel. Three state
 * flags pick the prompt: a document-tree folder picker, a WRITE_EXTERNAL_STORAGE request, or a
 * dialog that leads to the app's settings page. Activity results are saved into remembered state
 * and then handled in a LaunchedEffect keyed on that value, so the work runs from composition
 * rather than inside the launcher callback. Every path reports back through the view model, and
 * the caller hears only onGrant(true).
 */
package app.main

import melon.mods.R
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.compose.CallbackLambda
import app.permission.PermissionOutcome
import app.ui.compose.RequestPermission
import app.ui.compose.ResourceAlertDialog

@Composable
fun ShowPermissionDialogIfNeeded(
    filesPermissionDelegate: StorageAccessViewModel,
    onGrant: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val permissionState by filesPermissionDelegate.stateFlow.collectAsState()
    // The handlers report a grant with the context; the caller only hears that it was granted.
    val onGranted: (Context) -> Unit = { onGrant(true) }
    val folderCallback = PermissionResultHandler(filesPermissionDelegate, context, onGranted, 1)
    val sh = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    // Below API 29 the intent is null, so selectFolder is null too, and showAccessDialog only
    // updates the state without launching a picker.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val volume = sh.primaryStorageVolume
        val treeIntent = volume.createOpenDocumentTreeIntent()
        // API 33 added the getParcelableExtra overload that takes a class; older versions fall
        // back to the deprecated untyped form.
        val initialUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            treeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            treeIntent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")
        }
        // Opens the picker directly at the game's files folder
        treeIntent
            .putExtra(
                "android.provider.extra.INITIAL_URI",
                Uri.parse(
                    initialUri.toString().replace("/root/", "/document/") +
                        "%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"
                )
            )
            .addFlags(0)
    } else null
    // Holds the tree Uri that was picked, or null when no data came back. The default structural
    // equality means that picking the same Uri again does not change the LaunchedEffect key, so
    // the effect does not run again.
    val uriState = remember { mutableStateOf<Uri?>(null) }
    val folderLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(uriState) { { result: ActivityResult -> uriState.value = result.data?.data } }
    )
    uriState.value?.let {
        LaunchedEffect(it) { UriHandlerLambda(it, folderCallback)() }
    }
    val selectFolder = intent?.let { FileAccessLauncherContent(folderLauncher, it) }
    val settingsCallback = SettingsResultCallback(filesPermissionDelegate, context, onGranted)
    // Points at this app's own details screen in system settings, addressed by a package Uri.
    val permissionsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    }
    // Only the arrival of a result from the settings screen matters here, because its contents are
    // never read. Each stored result starts the settings callback.
    val resultState = remember { mutableStateOf<ActivityResult?>(null) }
    val permissionSaveLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(resultState) { { result: ActivityResult -> resultState.value = result } }
    )
    resultState.value?.let {
        LaunchedEffect(it) { RunBlockContinuation(settingsCallback).run() }
    }
    val relaunchPermission = CallbackLambda(permissionSaveLauncher, permissionsIntent, 5)
    // This runs during composition, so it repeats on every recomposition for as long as
    // showAccessDialog stays true.
    if (permissionState.showAccessDialog) {
        // The picker being shown is reported to the view model before the folder intent is
        // launched.
        filesPermissionDelegate.updateState(ModAction.folderPickerShown)
        selectFolder?.invoke()
    }

    if (permissionState.showPermissionDialog) {
        // Built only while showPermissionDialog is true. The boolean from RequestPermission maps
        // to PermissionOutcome.GRANTED when true and DENIED when false.
        val permissionCallback = PermissionResultHandler(filesPermissionDelegate, context, onGranted, 0)
        RequestPermission(
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
            onResult = { granted ->
                permissionCallback(if (granted) PermissionOutcome.GRANTED else PermissionOutcome.DENIED)
            }
        )
    }
    if (permissionState.showPermission) {
        val openSettings = CallbackLambda(relaunchPermission, filesPermissionDelegate, 4)
        // OK opens the settings screen through openSettings, and dismissal is handled by
        // PermissionDismissAction.
        ResourceAlertDialog(
            messageResId = R.string.description_settings_permission_once,
            onOkClick = { openSettings() },
            onDismiss = PermissionDismissAction(filesPermissionDelegate, 18),
            okButtonTextResId = R.string.action_open_settings
        )
    }
}
