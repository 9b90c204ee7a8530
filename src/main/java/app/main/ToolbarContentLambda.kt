package app.main

import androidx.compose.runtime.Composable

/**
 * Holds the toolbar's state and handlers so the toolbar can be invoked later as composable
 * content.
 */
class ToolbarContentLambda(
    private val uiState: CategoriesScreenState,
    private val appAdsAvailable: Boolean,
    private val onNavigateUp: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val onSortClick: () -> Unit,
    private val onFilterClick: () -> Unit,
    private val onSearchClick2: () -> Unit,
    private val onRefreshClick: () -> Unit,
    private val onSelectClick: () -> Unit,
    private val onEditClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onSortClick2: () -> Unit,
    private val onFilterClick2: () -> Unit,
    private val onSearchClick3: () -> Unit,
    private val onPreferencesClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Every argument is forwarded positionally. Many share the type () -> Unit, so swapping
        // two still compiles but wires the wrong action.
        Toolbar(
            uiState,
            appAdsAvailable,
            onNavigateUp,
            onSearchClick,
            onSortClick,
            onFilterClick,
            onSearchClick2,
            onRefreshClick,
            onSelectClick,
            onEditClick,
            onShareClick,
            onDeleteClick,
            onSortClick2,
            onFilterClick2,
            onSearchClick3,
            onPreferencesClick
        )
    }
}
