package app.dialogs

import androidx.compose.foundation.lazy.LazyListState

/**
 * The scroll is animated, so this suspends until it finishes.
 */
suspend fun scrollToLastItem(
    listState: LazyListState
) {
    val lastIndex = listState.layoutInfo.totalItemsCount
    listState.animateScrollToItem(index = lastIndex)
}
