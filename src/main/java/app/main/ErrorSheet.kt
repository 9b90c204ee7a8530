/*
 * Draws the error sheet for one ErrorCode. ErrorSheet hooks the view model's events to the
 * snackbar and navigation, and then ErrorSheetContent picks the colours by code. ErrorCodeContent
 * maps the code to a string resource shown as padded text. The view model only supplies events,
 * and the code comes solely from the parameter.
 */
package app.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AppTypography
import melon.mods.R
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.snackbar.SnackbarController
import events.observeEventsWithSnackbar
import viewmodel.LocalViewModelFactory

/**
 * The default view model comes from the factory in LocalViewModelFactory, so that composition
 * local must be provided unless a view model is passed in.
 */
@Composable
fun ErrorSheet(
    navController: NavController,
    snackbarHostState: SnackbarController,
    errorCode: ErrorCode,
    viewModel: MessageViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // View model events go to the snackbar host and nav controller before the sheet content is
    // drawn.
    observeEventsWithSnackbar(viewModel.events, snackbarHostState, navController)
    ErrorSheetContent(errorCode)
}

@Composable
fun ErrorSheetContent(code: ErrorCode) {
    // Only INSTALL_SAFE_DIR uses the secondary palette. Every other code is shown in error colors.
    val (containerColor, contentColor) = if (code == ErrorCode.INSTALL_SAFE_DIR) {
        MaterialTheme.colorScheme.secondary to MaterialTheme.colorScheme.onSecondary
    } else {
        MaterialTheme.colorScheme.error to MaterialTheme.colorScheme.onError
    }
    Surface(
        color = containerColor,
        contentColor = contentColor,
    ) {
        ErrorCodeContent(errorCode = code)
    }
}

/** The message of one error code. */
@Composable
fun ErrorCodeContent(errorCode: ErrorCode) {
    // when is an expression over an enum with no else branch, so a new ErrorCode constant does not
    // compile until it gets a message here.
    val message = when (errorCode) {
        ErrorCode.INSTALL_SAFE_DIR -> R.string.error_install_safe_dir
        ErrorCode.INSTALL_INCORRECT -> R.string.error_install_incorrect
        ErrorCode.ADD_NO_NAME -> R.string.error_add_no_name
        ErrorCode.ADD_NO_DESCRIPTION -> R.string.error_add_no_description
        ErrorCode.ADD_NO_AUTHOR -> R.string.error_add_no_author
        ErrorCode.ADD_NO_SCREENSHOT -> R.string.error_add_no_screenshot
        ErrorCode.ADD_NO_MOD -> R.string.error_add_no_mod
        ErrorCode.ADD_MOD_UNREADABLE -> R.string.error_add_mod_unreadable
        ErrorCode.ADD_SCREENSHOT_UNREADABLE -> R.string.error_add_screenshot_unreadable
    }
    // navigationBarsPadding comes before the 24 dp padding, so the 24 dp is added inside the
    // system bar inset rather than overlapping it.
    Text(
        text = stringResource(message),
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(24.dp),
        style = AppTypography.baseTextStyle
    )
}
