package app.main

import app.data.ItemsResponseEntity

class ListEmitter(
    private val target: ModsListViewModel,
) {
    fun emit(items: List<ItemsResponseEntity>) {
        // The newest-first list is replaced; items is passed on as given, even when empty.
        target.updateState { copy(modsSortedByPublished = items) }
    }
}
