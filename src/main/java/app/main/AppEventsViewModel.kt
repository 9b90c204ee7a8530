package app.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.state.StateViewModel
import app.compose.CallbackLambda
import app.ui.compose.sendEvent
import events.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppEventsViewModel(
    val appSharedEvents: MutableSharedFlow<Event>,
    deepLinksHandler: DeepLinkHandler,
    context: Context
) : StateViewModel<Unit>(
    Unit
) {

    init {
        // Every shared app event is passed on through sendEvent.
        appSharedEvents
            .onEach { sendEvent(it) }
            .launchIn(viewModelScope)
        // Null deep links are dropped before reaching the collector; both collections stop when
        // viewModelScope is cancelled.
        deepLinksHandler.deepLinks
            .filterNotNull()
            .onEach { DeepLinkHandler(this, context).handle(it) }
            .launchIn(viewModelScope)
    }

    /** A bottom-bar item was clicked: open its screen (CallbackLambda kind 6 picks it by position). */
    fun onScreenSelected(screen: BottomNavScreen) = CallbackLambda(this, screen, 6)()
}
