/*
 * Runs one game-menu action, chosen by kind, which GuessGameViewModel sets for each entry point.
 * Kind 1 buys a game with coins: if the loaded points cover gamePrice, it hides the coins menu and
 * redeems with an ActionLambda of the same kind; otherwise it logs a message formatted with the
 * price. Kinds 0, 2 and 3 set results, and kind 0 first logs the close. Any other kind shows the
 * success payment dialog.
 */
package app.game

import app.compose.ActionLambda
import app.network.UiStateReducer
import app.ui.compose.logFormatted
import app.ui.compose.setResults
import melon.mods.R

internal class MenuActionReference(
    private val viewModel: GuessGameViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke(): Unit = with(viewModel) {
        when (kind) {
            0 -> {
                sender.logEventWithPairs("game_close_click")
                setResults()
            }

            1 -> {
                val coinsDelegate = coinsDelegate
                val point = coinsDelegate.loadPoints()
                // The comparison includes equality, so 50 points at a price of 50 redeem, while 49
                // points only log the message.
                if (point >= state.gamePrice) {
                    // The coins menu is hidden before redeeming starts.
                    updateState(UiStateReducer.adCoinsMenuHidden)
                    coinsDelegate.redeemPoints(
                        this, state.gamePrice, ActionLambda(
                            this, kind
                        )
                    )
                } else {
                    logFormatted(R.string.insufficient_points_the_game_cost_is, currentState.gamePrice)
                }
            }

            2 -> setResults()
            3 -> setResults()
            else -> updateState(GameStateReducers.successPaymentDialogShown)
        }
    }
}
