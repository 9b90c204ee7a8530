/*
 * Hides the coins menu and resets the game-over menu, then shows an ad through AdsHelper, passing
 * true for any kind except 0. The activity is found from the context before either state update.
 * The ad's result goes to SharedScreenLambda with kind 2.
 */
package app.game

import android.content.Context
import app.favorite.screen.SharedScreenLambda
import app.main.AdsHelper
import app.network.UiStateReducer
import app.ui.compose.findComponentActivity

internal class ShowPaymentDialogAction(
    private val receiver: GuessGameViewModel,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val activity = context.findComponentActivity()
        with(receiver) {
            updateState(UiStateReducer.adCoinsMenuHidden)
            updateState(UiStateReducer.gameOverMenuReset)
            AdsHelper.showAd(activity, kind != 0) { SharedScreenLambda(this, activity, 2)(it) }
        }
    }
}
