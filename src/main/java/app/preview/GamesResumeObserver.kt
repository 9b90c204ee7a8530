/*
 * Lifecycle callback bound to a GamesViewModel that reacts only to ON_RESUME and ignores every
 * other event.
 */
package app.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.network.UiStateReducer

import java.util.concurrent.TimeUnit

import timber.log.Timber

// On resume after a sandbox game was started, logs the time spent in it and resets the state
class GamesResumeObserver(private val viewModel: GamesViewModel) :
    (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        val receiver = this.viewModel
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("onResume")

            // A gameStartTime of zero or less means no game is being timed. Otherwise the elapsed
            // milliseconds are truncated to whole seconds, so 90,500 ms is logged as 90.
            if (receiver.currentState().gameStartTime > 0) {
                receiver.analytics.logEvent(
                    "categories_stop_sandbox_game",
                    mapOf("timeInGame" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - receiver.currentState().gameStartTime))
                )
                receiver.updateState(UiStateReducer.listReset)
            }
        }
    }
}
