package app.main

import app.favorite.screen.ListStateLambda
import java.text.SimpleDateFormat
import java.util.Locale

class SortItemsCoroutine<T>(
    private val items: List<T>,
    private val viewModel: ModsListViewModel
) {

    // Sorts the items by their date and hands the sorted list to the view model.
    suspend operator fun invoke() {
        // A fresh formatter per call because SimpleDateFormat isn't thread-safe; Locale.US fixes
        // the pattern's digits.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val sorted = items.sortedWith(DateComparator(sdf))
        viewModel.updateState(ListStateLambda(sorted, 9))
    }
}
