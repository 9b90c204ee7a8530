/*
 * A suspend job tied to one answer: it may wait, then switches the view model to the game-over
 * menu; cancelling it during the wait leaves the state unchanged.
 */
package app.dialogs

import app.model.AnswerItem
import app.network.UiStateReducer
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class ShowGameOverMenuJob(
    private val answer: AnswerItem,
    private val viewModel: DialogsViewModel,
) {

    suspend fun run() {
        // Same three-second hold as the win path when the answer has text. Otherwise gameOverMenuShown
        // applies at once.
        if (answer.text.isNotEmpty()) delay(3.seconds)
        viewModel.updateState(UiStateReducer.gameOverMenuShown)
    }
}
