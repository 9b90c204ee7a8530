package app.main

import androidx.compose.foundation.lazy.LazyListScope
import app.data.ItemsResponseEntity

/**
 * Builds the mods list as a LazyListScope block: one header item, then one row per recommended
 * mod.
 */
internal class ModsListContent(
    private val screenState: ModScreenState,
    private val onRetry: () -> Unit,
    private val columnCount: Int,
    private val onItemClick: (ItemsResponseEntity) -> Unit,
    private val onSortClick: () -> Unit,
    private val itemSpacing: Int,
    private val onFilterClick: () -> Unit,
    private val onModClick: (ItemsResponseEntity) -> Unit,
    private val onDeleteClick: (ItemsResponseEntity) -> Unit,
    private val onInstallClick: (ItemsResponseEntity) -> Unit,
    private val onCancelClick: () -> Unit,
    private val onRefreshClick: () -> Unit,
    private val headerContent: (ItemsResponseEntity) -> Unit
) : LazyListScope.() -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                ModsListHeaderContent(
                    screenState = screenState,
                    onRetry = onRetry,
                    columnCount = columnCount,
                    onItemClick = onItemClick,
                    onSortClick = onSortClick,
                    itemSpacing = itemSpacing,
                    onFilterClick = onFilterClick,
                    onModClick = onModClick,
                    onDeleteClick = onDeleteClick,
                    onInstallClick = onInstallClick,
                    onCancelClick = onCancelClick,
                    onRefreshClick = onRefreshClick
                )
            }

            // The row count comes from screenState.recommends, so an empty list renders only the
            // header. Rows always use one column, whatever columnCount the header receives.
            items(
                count = screenState.recommends.size,
                itemContent = ModItemLambda(
                    screenState = screenState,
                    columnCount = 1,
                    headerContent = headerContent,
                )
            )
        }
    }
}
