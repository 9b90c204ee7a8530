/*
 * Waits one second, then hands the view model a single state update built from the given label.
 */
package app.dialogs

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import app.addmod.StateUpdater

class DelayedTextEmitter(
    private val viewModel: DialogsViewModel,
    private val label: String,
) {
    suspend fun emit() {
        delay(1.seconds)
        viewModel.updateState(StateUpdater(label, 3))
    }
}
