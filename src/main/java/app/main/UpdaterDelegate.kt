/*
 * Holds the in-app update state, which starts as UpdaterState(false, null, 0), and turns update
 * events into bound actions that act on this holder. The Play Core update manager is created only
 * when appUpdateManager is first read, so building the delegate does not touch the update service.
 * Events dispatched through ActionHost go on to sendEvent, and getStateHolder returns the
 * EventQueue given at construction.
 */
package app.main

import android.content.Context
import app.favorite.screen.StateUpdateLambda
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import events.ActionHost
import events.Event
import events.EventQueue
import app.state.StateHolder
import app.ui.compose.sendEvent

class UpdaterDelegate(context: Context, private val events: EventQueue) : StateHolder<UpdaterState>(UpdaterState(false, null, 0)),
    ActionHost {
    /** The app update manager, made on first use. */
    val lazyUpdateManager = lazy { AppUpdateManagerFactory.create(context) }
    val appUpdateManager by lazyUpdateManager
    var pending = false
    /**
     * Events are only forwarded through sendEvent; the state they act on comes from
     * getStateHolder.
     */
    override fun dispatch(event: Event) {
        sendEvent(event)
    }

    override fun getStateHolder(): EventQueue = events

    /** The steps of the update flow that CheckAppUpdates reports; each runs its bound action. */
    fun onEvent(event: UpdaterEvent) {
        // The when covers every subtype of the sealed UpdaterEvent, so a new event type does not
        // compile until it gets a branch here.
        when (event) {
            is AppUpdateAvailable -> StateUpdateLambda(this, 14)(event.info)
            AppUpdatesError -> ClickHandlerRef(this, 11)()
            UpdateApp -> ClickHandlerRef(this, 10)()
        }
    }
}

/** What CheckAppUpdates reports to its UpdaterDelegate. */
sealed interface UpdaterEvent

/** The store answered with update info. */
class AppUpdateAvailable(val info: AppUpdateInfo) : UpdaterEvent

/** The update alert was dismissed, or the update flow ended or was cancelled. */
object AppUpdatesError : UpdaterEvent

/** The user chose to install the downloaded update. */
object UpdateApp : UpdaterEvent
