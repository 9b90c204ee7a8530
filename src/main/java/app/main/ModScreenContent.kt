package app.main

import androidx.compose.runtime.Composable

/**
 * Holds the screen state and callbacks so the content can be invoked as a composable. Every value
 * is passed unchanged to modScreenContent. Some callbacks receive the InstalledItem they act on;
 * others take no argument.
 */
internal class ModScreenContent(
    private val state: ModScreenState,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onItemClick: (InstalledItem) -> Unit,
    private val onSortClick: (InstalledItem) -> Unit,
    private val onFilterClick: (InstalledItem) -> Unit,
    private val onModClick: () -> Unit,
    private val onDeleteClick: (InstalledItem) -> Unit,
    private val onInstallClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onRefreshClick: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val onSelectAll: () -> Unit,
    private val onClearSelection: () -> Unit,
    private val onSearchChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        modScreenContent(
            state = state,
            onBack = onBack,
            onRetry = onRetry,
            onItemClick = onItemClick,
            onSortClick = onSortClick,
            onFilterClick = onFilterClick,
            onModClick = onModClick,
            onDeleteClick = onDeleteClick,
            onInstallClick = onInstallClick,
            onCancelClick = onCancelClick,
            onRefreshClick = onRefreshClick,
            onMoreClick = onMoreClick,
            onSelectAll = onSelectAll,
            onClearSelection = onClearSelection,
            onSearchChange = onSearchChange
        )
    }
}
