/*
 * Handles dialog input as a one-argument callback. Kind 0 takes the argument as a Direction and
 * shows the neighbouring dialog. Any other kind takes it as an answer id. For an answer, it plays
 * a sound, finds the answer in the current DialogsScreenState and clears player state. It then
 * passes the answer's label and 3 to a StateUpdater and starts follow-up work according to the
 * answer's action.
 */
package app.dialogs

import androidx.lifecycle.viewModelScope
import app.addmod.StateUpdater
import app.launcher.SoundPlayer
import app.model.DialogAnswerAction
import app.network.UiStateReducer
import kotlinx.coroutines.launch

class DialogActionHandler(
    private val dialogHelper: SoundPlayer,
    private val viewModel: DialogsViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // An argument that is not a Direction throws ClassCastException here.
                val direction = p1 as Direction

                dialogHelper.start()

                viewModel.showNeighbours(
                    viewModel.neighbourDialog(currentDialog(viewModel), direction)
                )
            }

            else -> {
                val id = (p1 as Number).toInt()

                // The sound plays before the lookup, so it plays even when the id matches no
                // answer.
                dialogHelper.start()

                // If no answer has this id, the handler returns without changing state.
                val answer = (viewModel.currentState() as DialogsScreenState).answers
                    .firstOrNull { it.id == id } ?: return

                viewModel.updateState(UiStateReducer.playerStateCleared)

                viewModel.updateState(
                    StateUpdater(
                        answer.label,
                        3
                    )
                )

                when (answer.action) {
                    DialogAnswerAction.SHOW_DIALOG -> {
                        viewModel.addMessage(answer.message)
                        // The job runs in viewModelScope, so it is cancelled when the view model
                        // is cleared.
                        viewModel.viewModelScope.launch {
                            ShowGameOverMenuJob(answer, viewModel).run()
                        }
                    }

                    // Nothing is launched when the current dialog is null or none of its finishes
                    // has the answer's finishId.
                    DialogAnswerAction.LEVEL_FINISH -> {
                        val levelUp = currentDialog(viewModel)
                            ?.finishes
                            ?.firstOrNull { it.id == answer.finishId }
                            ?: return

                        viewModel.viewModelScope.launch {
                            DelayedLevelEmitter(viewModel, levelUp).emit()
                        }
                    }

                    DialogAnswerAction.WIN -> {
                        viewModel.addMessage(answer.message)
                        viewModel.viewModelScope.launch {
                            ShowWinDialogJob(answer, viewModel).run()
                        }
                    }
                }
            }

        }
    }
}
