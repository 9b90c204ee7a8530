package app.search.ui

import app.main.StateReducer
import app.ui.compose.setResults

class SearchActionReference(
    private val viewModel: SearchViewModel,
    private val actionId: Int,
) : Function0<Unit> {
    override fun invoke() {
        // actionId 0 is back: log it and hand results back through setResults. Any other id logs a
        // clear and empties the query.
        when (actionId) {
            0 -> {
                viewModel.sender.logEventWithPairs(
                    "search_back_click",
                )
                viewModel.setResults()
            }

            else -> {
                viewModel.sender.logEventWithPairs(
                    "search_clear_click",
                )
                viewModel.updateState(StateReducer.clearQuery)
            }
        }
    }
}
