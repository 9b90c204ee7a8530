/*
 * Exposes view-model actions as no-argument functions selected by kind, as the existing comments
 * name. Kind 4 moves to the next level and wraps to the first level when there is no next one.
 */
package app.dialogs

import app.network.UiStateReducer
import app.ui.compose.setResults

class DialogFunctionRef(
    private val receiver: DialogsViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // onBackClick
            2 -> {
                receiver.analytics.logEvent("dialogs_close_click")
                receiver.setResults()
            }

            // onSuccessPaymentDialogShown
            1 -> {
                val dialog = currentDialog(receiver)

                // Premium dialogs get the finish menu; other dialogs, and a missing dialog, get
                // the win menu.
                if (dialog != null && dialog.isPremium) {
                    receiver.updateState(UiStateReducer.finishMenuShown)
                } else {
                    receiver.updateState(UiStateReducer.winMenuAfterPayment)
                }

            }

            // startNextLevel
            4 -> {
                // Player state is reset before the neighbour is looked up.
                receiver.updateState(UiStateReducer.playerStateEmpty)

                val dialog = receiver.neighbourDialog(currentDialog(receiver), Direction.NEXT)

                if (dialog != null) {
                    receiver.showNeighbours(dialog)
                    // The reward is collected only when a next dialog exists, not on the wrap to
                    // the first level.
                    receiver.collectReward()
                } else {
                    // first() throws NoSuchElementException if levels is empty.
                    receiver.showNeighbours((receiver.currentState() as DialogsScreenState).levels.first())
                }
            }

            // cancelDialog
            else -> receiver.updateState(UiStateReducer.playerStateEmpty)

        }
    }
}
