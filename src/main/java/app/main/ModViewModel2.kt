package app.main

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import events.ActionHost
import events.Event
import events.ItemsStateHolder
import app.state.StateHolder
import app.ui.compose.sendEvent

class ModViewModel2(context: Context, private val events: ItemsStateHolder) : StateHolder<UpdaterState>(UpdaterState()),
    ActionHost {
    val updaterInteractor by lazy { AppUpdateManagerFactory.create(context) }
    var landingInitialized = false
    /**
     * Events are only forwarded through sendEvent; the state they act on comes from
     * getStateHolder.
     */
    override fun dispatch(event: Event) {
        sendEvent(event)
    }

    override fun getStateHolder(): ItemsStateHolder = events

}
