/*
 * Draws the list entry at a given index as a ModItem, with the shared loading flag, its favourite
 * status by id, and click and long-click actions bound to that entry.
 */
package app.main

import androidx.compose.runtime.Composable
import app.data.ItemsResponseEntity
import app.favorite.screen.ItemActionLambda

class LazyModItemContent(
    val items: List<ItemsResponseEntity>,
    val viewModel: ModsListScreenState,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
) {

    @Composable
    operator fun invoke(index: Int) {
        // Throws if index is outside items.
        items[index].apply {
            ModItem(this, viewModel.isLoading, ItemActionLambda(onItemClick, this, 2),
                viewModel.favorites.contains(id), ItemActionLambda(onItemLongClick, this, 3))
        }
    }
}
