package app.main

import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.snackbar.SnackbarController
import events.observeEventsWithSnackbar
import viewmodel.LocalViewModelFactory

@Composable
fun ErrorSheet(
    navController: NavController,
    snackbarHostState: SnackbarController,
    errorCode: ErrorCode,
    viewModel: ErrorViewModel = viewModel(factory = LocalViewModelFactory.current)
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
