package app.main

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import sorting.ModComparator

class FilterSortCoroutine(
    val viewModel: ModsViewModel,
) {
    suspend operator fun invoke() {
        // Waits one second, then filters by the category in state at that moment.
        delay(1.seconds)
        with(viewModel) {
            val list = modsRepository.getMods()
                .filter { it.category == state.filter.category }
                .sortedWith(ModComparator(1))
            updateState(StateReducer3(list, viewModel, 1))
        }
    }
}
