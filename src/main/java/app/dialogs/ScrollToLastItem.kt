/*
 * Animates the list to its last item; when the list is empty, it scrolls to index 0.
 */
package app.dialogs

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToLastItem(
    listState: LazyListState
) {
    val lastIndex = (listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
    listState.animateScrollToItem(index = lastIndex)
}
