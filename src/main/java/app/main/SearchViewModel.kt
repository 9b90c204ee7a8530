package app.main

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.dao.ModInfoFlow
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SearchViewModel(
    private val categoryId: Int,
    private val sender: Analytics,
    private val useCase: FavoriteRepository,
) : StateViewModel<ComplaintSheetState>(ComplaintSheetState()) {
    /**
     * Logging and loading both start once, when the view model is constructed.
     */
    init {
        sender.logEvent(com.yandex.div2.a_2.b("complaint", "name", "main", "complaint"))
        // Failure stores the error text in complaintSent; success clears it and sets subject.
        // Collection stops when viewModelScope is cancelled.
        catchAndStart(flow(ModInfoFlow(categoryId, useCase))).onEach { result ->
            updateState { state ->
                when (result) {
                    is Result.Failure -> state.copy(complaintSent = result.error.toString())
                    is Result.Success -> state.copy(complaintSent = null, subject = result.value)
                }
            }
        }.launchIn(viewModelScope)
    }
}
