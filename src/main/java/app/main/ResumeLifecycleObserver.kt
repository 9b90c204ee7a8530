/*
 * Acts as a lifecycle event callback that applies the checkDataFolder reducer to the view model on
 * every resume event and ignores all other events.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ResumeLifecycleObserver(
    private val viewModel: ModViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.updateState(StateReducer.checkDataFolder)
        }
    }
}
