/*
 * Toggles the current mod's favorite flag. The database insert or delete runs on Dispatchers.IO,
 * then the matching message is logged and the state is updated through ModScreenReducer.
 */
package app.main

import melon.mods.R
import app.dao.DeleteFavoriteLambda
import app.dao.insertFavoriteCoroutine
import app.ui.compose.logFormattedDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StorageCheckCoroutine(private val viewModel: ModViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast expects ModScreenState, so any other state type throws ClassCastException.
        val state = viewModel.getState() as ModScreenState
        if (!state.isFavorite) {
            withContext(Dispatchers.IO) { viewModel.useCase.insertFavoriteCoroutine(state.mod.id) }
            viewModel.logFormattedDebug(R.string.message_mod_favorited)
        } else {
            withContext(Dispatchers.IO) { DeleteFavoriteLambda(viewModel.useCase, state.mod.id)() }
            viewModel.logFormattedDebug(R.string.message_mod_removed_fav)
        }
        viewModel.updateState(ModScreenReducer(viewModel, 2))
    }
}
