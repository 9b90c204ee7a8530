package app.main

import androidx.compose.runtime.Composable

// Lambda, используемая для генерации контента экрана списка модов.
// Принимает все callback-функции и передаёт их в ModsListScreenContent.
class ScreenLambda(
    private val state: ModsListScreenState,
    private val onNavigateUp: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onItemClick: (String) -> Unit,
    private val onFileClick: (String) -> Unit,
    private val emptyAction: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // This is a plain pass-through. emptyAction becomes onEmptyAction, the only parameter
        // whose name differs between this class and the screen.
        ModsListScreens.ModsListScreenContent(
            viewState = state,
            onNavigateUp = onNavigateUp,
            onRetryClick = onRetryClick,
            onItemClick = onItemClick,
            onFileClick = onFileClick,
            onEmptyAction = emptyAction
        )
    }
}
