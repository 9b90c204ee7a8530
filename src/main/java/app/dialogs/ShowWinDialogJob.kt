/*
 * Finishes a level after an answer. It waits, then either only shows the win menu for a level that
 * is already completed, or records the win, pays coins and shows the payment dialog.
 */
package app.dialogs

import app.model.AnswerItem
import app.network.UiStateReducer
import app.preferences.PreferenceKeys
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class ShowWinDialogJob(
    private val answer: AnswerItem,
    private val viewModel: DialogsViewModel,
) {

    suspend fun run() {
        // Answers with empty text skip the three-second pause.
        if (answer.text.isNotEmpty()) delay(3.seconds)

        // A level already in completed only gets winMenuShown. The preference, coins and
        // analytics are not touched a second time.
        if (viewModel.state.completedLevels.contains(viewModel.state.levelId)) {
            viewModel.updateState(UiStateReducer.winMenuShown)
        } else {
            // Set preferences
            viewModel.mainPreference[PreferenceKeys.promoIds] =
                (viewModel.mainPreference.promoIds + viewModel.state.levelId).joinToString(",")

            viewModel.updateState(StateUpdater(viewModel, 0))
            viewModel.sender.logEventWithParams(
                "dialogs_win",
                mapOf("count" to viewModel.state.completedLevels.size)
            )
            // The same winInCoins value is credited and then logged as earned currency.
            viewModel.coinsDelegate.addPoints(viewModel.state.winInCoins)
            viewModel.sender.logEarnVirtualCurrency(viewModel.state.winInCoins)
            viewModel.updateState(UiStateReducer.successPaymentShown)
        }
    }
}
