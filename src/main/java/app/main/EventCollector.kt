/*
 * Feeds load results into ModsListViewModel state. Content and ErrorResult each become one state
 * update.
 */
package app.main

import app.addmod.ResultStateUpdater
import app.favorite.screen.SharedScreenLambda
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val viewModel: ModsListViewModel) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        when (value) {
            is Content -> viewModel.updateState(SharedScreenLambda(value, viewModel, 9))
            is ErrorResult -> viewModel.updateState(ResultStateUpdater(value, 4))
            // An idle event queues no update, so the state stays as it is.
            IdleEvent -> {}
        }
    }
}
