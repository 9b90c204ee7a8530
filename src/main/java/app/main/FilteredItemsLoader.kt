/*
 * Filters the list view model's items by the current category, then launches two independent
 * coroutines over the result. "all" keeps everything, "hidden" keeps unmoderated items, and any
 * other value keeps exact category matches.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.data.ItemsResponseEntity
import kotlinx.coroutines.launch

class FilteredItemsLoader(
    private val items: List<ItemsResponseEntity>,
    private val viewModel: ModsListViewModel
) {
    fun load() {
        val category = (viewModel.getState() as ModsListScreenState).category
        val filtered = items.let {
            if (category == "all") {
                it
            } else if (category == "hidden") {
                // An item whose isModerated is null does not equal false, so it is left out of the
                // hidden list.
                it.filter { item -> item.isModerated == false }
            } else {
                it.filter { item -> item.category == (viewModel.getState() as ModsListScreenState).category }
            }
        }
        viewModel.viewModelScope.launch { SortItemsCoroutine(filtered, viewModel)() }
        viewModel.viewModelScope.launch { SortedItemsLoader(filtered, viewModel).load() }
    }
}
