/*
 * Draws one lazy-list row by index with ButtonContent, and a click passes that row's item to
 * callback. The type only decides which screen state supplies the premium flag: type 0 reads it
 * from favorites, and any other type reads it from search.
 */
package app.favorite.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.ItemsResponseEntity
import app.main.ButtonContent
import app.search.ui.SearchScreenState

internal class LazyItemsContentLambda(
    private val type: Int,
    private val items: List<ItemsResponseEntity>,
    private val callback: (Any?) -> Unit,
    private val state: Any,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be in range for items, or this throws.
        val item = items[index]
        // Type 0 requires state to be a FavoriteScreenState; any other type requires
        // SearchScreenState. A mismatched state throws ClassCastException during composition.
        when (type) {
            0 -> ButtonContent(
                item = item,
                isPremium = (state as FavoriteScreenState).hasSubscription,
                onClick = { callback(item) },
            )

            else -> ButtonContent(
                item = item,
                isPremium = (state as SearchScreenState).hasSubscription,
                onClick = { callback(item) },
            )
        }
    }
}
