package app.main

import kotlin.time.Duration.Companion.seconds
import app.dialogs.ComparatorByKey
import kotlinx.coroutines.delay

class FilterSortCoroutine(
    val viewModel: ModViewModel,
) {
    suspend operator fun invoke() {
        // Waits one second, then filters by the category in state at that moment.
        // The category is the shown mod's; the most downloaded come first.
        delay(1.seconds)
        with(viewModel) {
            val list = modsStorage.getItems()
                .filter { it.category == currentState.mod.category }
                .sortedWith(ComparatorByKey(2))
            updateState(ModStateUpdate(list, viewModel, 1))
        }
    }
}
