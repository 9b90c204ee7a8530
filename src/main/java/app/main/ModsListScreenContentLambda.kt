/*
 * Keeps the mods list screen's state and callbacks so ModsListScreenContent can be invoked later
 * as composable content. Each callback is passed under the screen's own parameter name.
 */
package app.main

import androidx.compose.runtime.Composable
import app.data.ItemsResponseEntity

// Lambda, используемая для генерации контента экрана списка модов.
// Принимает все callback-функции и передаёт их в ModsListScreenContent.
class ModsListScreenContentLambda(
    private val state: ModsListScreenState,
    private val onNavigateUp: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onItemClick: (Int) -> Unit,
    private val onFileClick: (ItemsResponseEntity) -> Unit,
    private val onFavoriteClick: (Int) -> Unit
) {
    /**
     * Values are fixed at construction, so new state needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // This is a plain pass-through, in the screen's order: back, retry, page view (onItemClick),
        // mod click (onFileClick), favourite (onFavoriteClick).
        ModsListScreenContent(
            state = state,
            onBack = onNavigateUp,
            onRetry = onRetryClick,
            onPageView = onItemClick,
            onItemClick = onFileClick,
            onFavoriteClick = onFavoriteClick
        )
    }
}
