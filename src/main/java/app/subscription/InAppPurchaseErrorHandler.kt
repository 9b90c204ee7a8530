/*
 * Turns the purchase LoadResults of InAppViewModel into logging and state updates. Because the
 * class implements the suspend function type, an instance can be passed directly wherever a
 * suspend (LoadResult) -> Unit callback is expected.
 */
package app.subscription

import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.logThrowable

internal class InAppPurchaseErrorHandler(private val viewModel: InAppViewModel) : suspend (LoadResult) -> Unit {
    override suspend fun invoke(result: LoadResult) = onResult(result)

    /**
     * Content is ignored. Errors are logged as an event and as a throwable. Idle only clears
     * loading.
     */
    suspend fun onResult(result: LoadResult) {
        when (result) {
            is Content -> {
                // do nothing
            }

            is ErrorResult -> {
                // The error object itself is sent as the parameter value.
                val params = mapOf<String,Any?>("error" to result.error)
                // The event goes to the view model's sender first, and the same error is then
                // passed to logThrowable.
                viewModel.sender.logEventWithParams("in_app_error_purchase", params)
                viewModel.logThrowable(result.error)
            }

            // Only this branch changes state, so an error result leaves isLoading as it was.
            IdleEvent -> { viewModel.updateState { copy(isLoading = false) } }
        }
    }
}
