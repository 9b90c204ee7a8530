package app.main

import app.analytics.AnalyticsScreen
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.addmod.StateUpdater
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The complaint sheet of one mod: [categoryId] is the mod's id. */
class ComplaintViewModel(
    val categoryId: Int,
    val sender: Analytics,
    val useCase: FavoriteRepository,
) : StateViewModel<ComplaintSheetState>(ComplaintSheetState()) {
    val analytics: Analytics get() = sender

    /**
     * Logging and loading both start once, when the view model is constructed.
     */
    init {
        sender.logScreenWithPairs(AnalyticsScreen("main", "complaint"))
        // The mod's name goes into the state (UiStateCollector); a failure leaves it empty.
        // Collection stops when viewModelScope is cancelled.
        val collector = UiStateCollector(this)
        useCase.getMod(categoryId).catchAndStart().onEach { result ->
            collector.collect(result)
        }.launchIn(viewModelScope)
    }

    fun setText(text: String) = updateState(StateUpdater(text, 7))

    fun send() = PermissionDismissAction(this, 16)()

    fun close() = PermissionDismissAction(this, 17)()
}
