/*
 * On each resume, refreshes subscriptions if they are stale and, if a sandbox game launch time is
 * recorded, logs how long the user spent away, in seconds.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.game.ScreenUpdateAction
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ResumeTracker(private val viewModel: CategoriesViewModel) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("onResume")
            viewModel.subscriptionDelegate.refreshIfStale()
            val state = viewModel.currentState
            if (state.launchSandboxGameTime > 0L) {
                // Truncates to whole seconds: a launch at 1,000,000 ms and a resume at 1,095,500
                // ms give 95.
                val timeInGame = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - state.launchSandboxGameTime)
                viewModel.sender.logEventWithParams(
                    "categories_stop_sandbox_game",
                    mapOf("timeInGame" to timeInGame)
                )
                // Resetting to 0 makes the event fire only once per launch.
                viewModel.updateState { copy(launchSandboxGameTime = 0) }
            }
        }
    }
}
