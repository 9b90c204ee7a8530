/*
 * Applies the result of a like request to the mod screen. On Content it stores a LIKED reaction,
 * updates the screen state and raises that mod's cached like count. On ErrorResult it logs
 * analytics and a message. Any other result changes nothing.
 */
package app.main

import app.data.ItemsResponseEntity
import app.data.ModsRepositoryImpl
import app.data.Reaction
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage

class LikeResultHandler(
    private val viewModel: ModViewModel
) {
    fun handle(value: LoadResult) {
        if (value is Content) {
            val id = viewModel.modId
            viewModel.preferences.saveReaction(id, Reaction.LIKED)
            viewModel.updateState(ModScreenReducer(viewModel, 1))
            val repository = viewModel.modsStorage as ModsRepositoryImpl
            val mutableItems = repository.items.toMutableList()
            val index = mutableItems.indexOfFirst { it.id == id }
            // The count changes only when the id is found, so likes 5 becomes 6. If the id is
            // missing, the copied list is written back unchanged.
            if (index != -1) {
                mutableItems[index] = ItemsResponseEntity.withLikes(mutableItems[index], mutableItems[index].likes + 1)
            }
            repository.items = mutableItems
        } else if (value is ErrorResult) {
            val message = value.error.errorMessageOf
            viewModel.analytics.logEventWithParams("mod_error_like", mapOf("id" to viewModel.modId, "error" to message))
            viewModel.logMessage(message)
        } else {
            IdleEvent == value
        }
    }
}
