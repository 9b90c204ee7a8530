package app.main

import androidx.compose.runtime.Composable

/**
 * Composable content that shows MainScreen, driven by the given AppEventsViewModel.
 */
class MainScreenContentLambda(
    val state: AppEventsViewModel,
) {
    @Composable
    operator fun invoke() {
        MainScreen(state)
    }
}
