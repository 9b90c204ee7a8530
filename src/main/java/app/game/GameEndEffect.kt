/*
 * Ends a round after 500 ms by rebuilding the board. A win then logs analytics, credits and logs
 * the WinGame coin amount and shows the success dialog, while a loss opens the game-over menu.
 */
package app.game

import billing.CoinAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class GameEndEffect(
    private val viewModel: GuessGameViewModel,
    private val won: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        viewModel.createBoard()
        if (won) {
            viewModel.analytics.logEvent("game_win")
            viewModel.coinsDelegate.addPoints(CoinAmount.WinGame.amount)
            viewModel.analytics.logEarnVirtualCurrency(CoinAmount.WinGame.amount)
            viewModel.updateState(GameStateReducers.successPaymentDialogShown)
        } else {
            // A loss waits 1,000 ms in total before the menu appears.
            delay(500)
            viewModel updateState ScreenUpdateAction.gameOverMenuOpened
        }
    }
}
