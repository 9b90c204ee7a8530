/*
 * Waits one second, then sends the dialogs view model two state updates: one built from the
 * reward, then one built from the reward's message.
 */
package app.dialogs

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import app.model.DialogReward
import app.favorite.screen.StateUpdateLambda
import app.addmod.StateUpdater

class DelayedLevelEmitter(
    private val viewModel: DialogsViewModel,
    private val reward: DialogReward,
) {
    suspend fun emit() {
        delay(1.seconds)
        viewModel.updateState(StateUpdateLambda(reward, 1))
        viewModel.updateState(StateUpdater(reward.message, 3))
    }
}
