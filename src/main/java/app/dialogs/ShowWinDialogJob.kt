package app.dialogs

import app.model.AnswerItem
import app.network.UiStateReducer
import app.preferences.PreferenceKeys
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class ShowWinDialogJob(
    private val session: AnswerItem,
    private val viewModel: DialogsViewModel,
) {

    suspend fun run() {
        // A non-empty answer text holds the outcome back three seconds. An empty text applies it
        // at once.
        if (session.text.isNotEmpty()) delay(3.seconds)

        // A level already in completed only gets winMenuShown. The preference, coins and
        // analytics are not touched a second time.
        if (viewModel.currentState.completed.contains(viewModel.currentState.levelId)) {
            viewModel.updateState(UiStateReducer.winMenuShown)
        } else {
            // Set preferences
            viewModel.mainPreference[PreferenceKeys.promoIds] =
                (viewModel.mainPreference.promoIds + viewModel.currentState.levelId).joinToString(",")

            // Kind 0 adds levelId to completed.
            viewModel.updateState(StateUpdater(viewModel, 0))
            viewModel.sender.logEventWithParams(
                "dialogs_win",
                mapOf("count" to viewModel.currentState.completed.size)
            )
            viewModel.coinsDelegate.addPoints(viewModel.currentState.winInCoins)
            viewModel.sender.setSessionLevel(viewModel.currentState.winInCoins)
            viewModel.updateState(UiStateReducer.successPaymentShown)
        }
    }
}
