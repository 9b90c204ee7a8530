/*
 * Collects load results for the mods list and acts only on errors. Each error becomes a message,
 * which is logged as an analytics event and stored in the state's error field. Content and idle
 * results are ignored.
 */
package app.main

import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.errorMessageOf
import kotlinx.coroutines.flow.FlowCollector

internal class ModsListLoadCollector(private val viewModel: ModsListViewModel) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        when (value) {
            is Content -> {}
            is ErrorResult -> {
                val error = value.error.errorMessageOf

                viewModel.analytics.logEventWithParams(
                    "mods_list_error_load_items",
                    mapOf("error" to error),
                )

                // Only the error field changes in the copy; every other state field keeps its
                // value.
                viewModel.updateState {
                    this.copy(error = error)
                }
            }
            IdleEvent -> {}
        }
    }
}
