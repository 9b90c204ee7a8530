package app.main

import android.content.Context
import events.ActionHost
import events.Event
import events.ItemsStateHolder
import app.state.StateHolder
import app.ui.compose.sendEvent

class ModViewModel2(context: Context, private val events: ItemsStateHolder) : StateHolder(UpdaterState()),
    ActionHost {
    private val updaterInteractor by lazy { Storage(context) }
    private var landingInitialized = false
    /**
     * Events are only forwarded through sendEvent; the state they act on comes from
     * getStateHolder.
     */
    override fun dispatch(event: Event) {
        sendEvent(event)
    }

    override fun getStateHolder(): ItemsStateHolder = events

}
