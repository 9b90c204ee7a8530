package app.search.ui

import app.main.StateReducer
import app.ui.compose.setResults

class SearchActionReference(
    private val viewModel: SearchViewModel,
    private val actionId: Int,
) : Function0<Unit> {
    override fun invoke() {
        // actionId 0 is back: log it and hand results back through setResults. Any other id logs a
        // clear and empties the query and its results.
        when (actionId) {
            0 -> {
                viewModel.eventSender.logEventWithPairs(
                    "search_back_click",
                )
                setResults(viewModel)
            }

            else -> {
                viewModel.eventSender.logEventWithPairs(
                    "search_clear_click",
                )
                viewModel.updateState(StateReducer.clearQuery)
                // The list follows the emptied query (on an author's screen: all the author's mods).
                searchMods("", viewModel)
            }
        }
    }
}
