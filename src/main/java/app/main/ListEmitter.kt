package app.main

class ListEmitter(
    private val target: ModsListViewModel,
) {
    fun emit(items: List<HistoryMod>) {
        // The whole state is replaced; items is passed on as given, even when empty.
        target.updateState { HistoryModsUI(items) }
    }
}
