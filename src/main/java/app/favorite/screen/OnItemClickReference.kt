/*
 * Favorites item click: logs the item's name and id to analytics, then opens that item's detail
 * route.
 */
package app.favorite.screen

import app.data.ItemsResponseEntity
import app.main.NavRoutes

internal class OnItemClickReference(private val viewModel: FavoritesViewModel) : (ItemsResponseEntity) -> Unit {
        override fun invoke(item: ItemsResponseEntity) {
            viewModel.sender.logEventWithParams(
                "favorite_item_click",
                mapOf("name" to item.name, "id" to item.id)
            )
            // The last argument is false only when the category is exactly "articles".
            NavRoutes.registerModDetail(viewModel, item.id, item.category != "articles")
        }
    }
