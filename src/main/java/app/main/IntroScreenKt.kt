package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.compose2.EmptyToolbar
import app.events.ObserveEvents
import app.snackbar.SnackbarController
import viewmodel.LocalViewModelFactory
import melon.mods.core.ui.theme.MelonModsIcon

@Composable
fun IntroScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: IntroViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Events from the view model's state holder reach the snackbar host and nav controller only
    // through this observer.
    ObserveEvents(viewModel.stateHolder, snackbarHostState, navController)
    // Closing only calls closeScreen on the view model; this screen never touches navController
    // itself.
    IntroScreenContent { viewModel.closeScreen() }
}

@Composable
fun IntroScreenContent(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        EmptyToolbar(
            icon = MelonModsIcon.Close,
            onClick = onClick,
            backgroundColor = Color.Transparent
        )
    }
}
