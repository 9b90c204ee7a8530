/*
 * Holds the request form state and sends the typed text. Each submit starts a new flow collection
 * in viewModelScope, and the flow's results drive isLoading.
 */
package bottombar

import androidx.lifecycle.viewModelScope
import app.addmod.ContentState
import app.addmod.addAddModSuccessScreen
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.FavoriteRepository
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage
import app.ui.compose.setResults
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RequestViewModel(
    private val sender: Analytics,
    private val useCase: FavoriteRepository
) : StateViewModel<RequestScreenState>(
    RequestScreenState()
) {

    init {
        // Runs once per view model instance, so the screen is logged once, not on every
        // recomposition.
        sender.logScreenWithPairs(AnalyticsScreen("main", "request"))
    }

    fun onCloseClick() {
        sender.logEventWithPairs("request_close_click")
        setResults()
    }

    fun onTextChange(text: String) {
        updateState { copy(text = text) }
    }

    fun onSubmitClick() {
        sender.logEventWithPairs("request_submit_click")
        // The text is read at click time, so edits made afterwards do not change what is sent.
        val text = currentState.text
        // Each click launches a separate collection; only the disabled button, once isLoading is
        // true, keeps repeat taps from starting more.
        useCase.sendRequest(text)
            .catchAndStart()
            .onEach { result ->
                when (result) {
                    is Content -> {
                        // Loading is cleared before the success screen is added.
                        updateState { copy(isLoading = false) }
                        sender.logEventWithPairs("request_sent")
                        addAddModSuccessScreen(ContentState.Request)
                    }
                    is ErrorResult -> {
                        // The same message goes to analytics and to the log.
                        val message = errorMessageOf(result.error)
                        sender.logEventWithParams("request_error_http", mapOf("error" to message))
                        logMessage(this@RequestViewModel, message)
                        // Clearing isLoading re-enables the button so the user can retry.
                        updateState { copy(isLoading = false) }
                    }
                    // IdleEvent comes first, when the request starts.
                    IdleEvent -> {
                        updateState { copy(isLoading = true) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
