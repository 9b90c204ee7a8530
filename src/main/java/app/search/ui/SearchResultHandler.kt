/*
 * Applies each mod list load result to the search view model. Content replaces the stored mods,
 * keeping only the given author's mods when one is set. Errors are logged and reported, and idle
 * results change nothing.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage
import app.ui.compose.setResults
import app.data.ItemsResponseEntity
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import kotlinx.coroutines.launch

fun handleSearchResult(
    data: LoadResult,
    author: String,
    viewModel: SearchViewModel
) {
    when (data) {
        is Content -> {
            if (author.isEmpty()) {
                viewModel.updateState { copy(mods = data.value as List<ItemsResponseEntity>) }
            } else {
                // On an author's screen only that author's mods are searched
                viewModel.updateState {
                    // With author "A" and loaded mods by A, B and A, the state keeps only the two
                    // mods by A.
                    copy(mods = (data.value as List<ItemsResponseEntity>).filter { mod -> mod.author == author })
                }
                // Only the author screen starts searchMods here, with an empty query, in the view
                // model's scope.
                viewModel.viewModelScope.launch {
                    searchMods("", viewModel)
                }
            }
        }
        is ErrorResult -> {
            // The same message goes to analytics under search_error_load and to logMessage, and
            // then setResults runs.
            val errorMessage = errorMessageOf(data.error)
            viewModel.sender.logEventWithParams(
                "search_error_load", mapOf("error" to errorMessage))
            logMessage(
                viewModel,
                errorMessage
            )
            setResults(viewModel)
        }
        IdleEvent -> {}
    }
}
