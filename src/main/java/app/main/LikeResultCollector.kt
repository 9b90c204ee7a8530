package app.main

import app.data.Reaction
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage

/**
 * If successful, mark this mod as disliked and store the reaction.
 * If the attempt fails, log the error.
 * The idle state is a no-op.
 */
class LikeResultCollector(private val owner: ModViewModel, private val result: LoadResult)
{
    suspend operator fun invoke() {
        when (result) {
            is Content -> {
                // In-memory state changes before the reaction is persisted, so the screen already
                // shows it even if saving fails.
                owner.updateState(StateReducer.dislikeSet)
                owner.preferences.saveReaction(owner.modId, Reaction.DISLIKED)
            }
            is ErrorResult -> {
                // The same message goes to analytics, tagged with the mod id, and to the local
                // log.
                val message = result.error.errorMessageOf
                owner.sender.logEventWithParams(
                    "mod_error_like",
                    mapOf("id" to owner.modId, "error" to message)
                )
                owner.logMessage(message)
            }
            is IdleEvent -> {
            }
        }
    }
}
