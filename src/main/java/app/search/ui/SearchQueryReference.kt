/*
 * Routes a one-argument search callback by actionId: 0 searches the given text on the view model's
 * scope, and any other id logs the clicked item and opens its detail route.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope
import app.data.ItemsResponseEntity
import app.main.NavRoutes
import kotlinx.coroutines.launch

class SearchQueryReference(
    private val viewModel: SearchViewModel,
    private val actionId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                viewModel.viewModelScope.launch { searchMods(p1 as String, viewModel) }
            }

            else -> {
                val item = p1 as ItemsResponseEntity
                viewModel.eventSender.logEventWithParams(
                    "search_item_click",
                    mapOf("name" to item.name, "id" to item.id)
                )
                // The last argument is false only for items whose category is "articles".
                NavRoutes.instance.registerModDetail(viewModel, item.id, item.category != "articles")
            }
        }
    }
}
