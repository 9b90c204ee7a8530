/*
 * Compose intro screen. IntroScreen hands the view model's stateHolder to ObserveEvents, then
 * draws IntroScreenContent: a full-screen box holding a transparent close toolbar. A click on that
 * toolbar runs a PermissionDismissAction built from the view model and 20.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.compose2.EmptyToolbar
import events.ObserveEvents
import app.snackbar.SnackbarController
import viewmodel.LocalViewModelFactory
import melon.mods.core.ui.theme.MelonModsIcon

@Composable
fun IntroScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: IntroViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Called on each composition, with the same stateHolder, snackbar controller and
    // navController.
    ObserveEvents(viewModel.stateHolder, snackbarHostState, navController)
    // The action object is created inside the lambda, so a new one is built on every click.
    IntroScreenContent { PermissionDismissAction(viewModel, 20)() }
}

@Composable
fun IntroScreenContent(
    onClick: () -> Unit,
) {
    // systemBarsPadding keeps the toolbar out from under the status and navigation bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        EmptyToolbar(
            MelonModsIcon.Close,
            onClick = onClick,
            color = Color.Transparent
        )
    }
}

/** The intro's close button (shown again by the help screen). */
@Composable
fun IntroButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // A null contentDescription gives the icon no spoken label of its own.
        Icon(MelonModsIcon.Close, contentDescription = null)
    }
}
