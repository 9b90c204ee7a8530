/*
 * Sorts the items with ComparatorByKey(2) and passes the sorted list into the list state through
 * ListStateLambda.
 */
package app.main

import app.data.ItemsResponseEntity
import app.dialogs.ComparatorByKey
import app.favorite.screen.ListStateLambda

class SortedItemsLoader(
    private val items: List<ItemsResponseEntity>,
    private val viewModel: ModsListViewModel
) {
    fun load() {
        viewModel.updateState(ListStateLambda(items.sortedWith(ComparatorByKey(2)), 10))
    }
}
