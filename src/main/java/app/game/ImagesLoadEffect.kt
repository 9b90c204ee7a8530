/*
 * Reacts to the image load result. Content is merged into the state by ResultStateUpdater mode 1,
 * and the board is then rebuilt from it. An error becomes a message that goes to analytics and the
 * log, and idle does nothing.
 */
package app.game

import app.addmod.ResultStateUpdater
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage

internal class ImagesLoadEffect(
    private val viewModel: GuessGameViewModel
) : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        when (result) {
            is Content -> {
                viewModel updateState ResultStateUpdater(result, 1)
                viewModel.createBoard()
            }
            is ErrorResult -> {
                val error = result.error.errorMessageOf
                viewModel.analytics.logEventWithParams("game_error_load_images", mapOf("error" to error))
                viewModel.logMessage(error)
            }
            is IdleEvent -> Unit
        }
    }
}
