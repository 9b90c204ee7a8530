package app.main

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options shared by the mod screens' routes, and reducers of the mod screens' states.
 */
object ModAction {
    /** Mod manager: the delete work is done, so the selection and progress reset. */
    val FINISH_DOWNLOAD = NavigationLambda.clearChecked

    /** Storage access: the folder picker was opened. */
    val folderPickerShown: (PermissionUiState) -> PermissionUiState = { it.copy(showAccessDialog = false) }

    /** Storage access: the "open settings" dialog was closed. */
    val permissionsDialogDismissed = NavigationLambda.clearWriteExternalStoragePermission

    /** Mod screen: the game is opened, so the success alert closes. */
    val openGame = NavigationLambda.hideDialogAgain

    /** Mod screen: the ad is shown, so the watch-ad / coins menu closes. */
    val watchAd = NavigationLambda.clearPreDismissSelectionAgain

    /** Opens the destination with a slide (the search screen). */
    val SlideTransition: NavOptionsBuilder.() -> Unit = {
        anim {
            enter = android.R.anim.slide_in_left
            exit = android.R.anim.slide_out_right
        }
    }
}
