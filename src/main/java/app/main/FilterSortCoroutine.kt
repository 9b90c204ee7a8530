package app.main

import kotlin.time.Duration.Companion.seconds
import app.dialogs.ComparatorByKey
import kotlinx.coroutines.delay

class FilterSortCoroutine(
    val viewModel: ModsViewModel,
) {
    suspend operator fun invoke() {
        // Waits one second, then keeps the mods of the shown mod's category at that moment, most
        // downloaded first.
        delay(1.seconds)
        with(viewModel) {
            val list = modsStorage.getItems()
                .filter { it.category == currentState.mod.category }
                .sortedWith(ComparatorByKey(2))
            updateState(StateReducer3(list, viewModel, 1))
        }
    }
}
