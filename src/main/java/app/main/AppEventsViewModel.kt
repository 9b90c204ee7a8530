package app.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.addmod.InitialState
import app.state.StateViewModel
import app.ui.compose.offerEvent
import events.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppEventsViewModel(
    val appSharedEvents: MutableSharedFlow<Event>,
    deepLinksHandler: DeepLinkHandler,
    context: Context
) : StateViewModel(
    InitialState.Default
) {

    init {
        // Every shared app event is passed on through offerEvent.
        appSharedEvents
            .onEach { offerEvent(it) }
            .launchIn(viewModelScope)
        // Null deep links are dropped before reaching the collector; both collections stop when
        // viewModelScope is cancelled.
        deepLinksHandler.deepLinks
            .filterNotNull()
            .onEach(DeepLinkCollector(this, context, null))
            .launchIn(viewModelScope)
    }
}
