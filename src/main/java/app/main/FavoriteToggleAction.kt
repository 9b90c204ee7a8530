/*
 * Toggles one mod's favorite status. It reads whether the mod is a favorite from the current list
 * state, inserts or deletes it on the IO dispatcher, shows a message and then rebuilds the list
 * state.
 */
package app.main

import app.dao.DeleteFavoriteLambda
import app.dao.insertFavoriteCoroutine
import app.dialogs.ListContentBuilder
import app.ui.compose.logFormattedDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import melon.mods.R

/**
 * Inserts the item into Favorites if it’s not present; otherwise removes it, then refresh.
 */
class FavoriteToggleAction(private val owner: ModsListViewModel, private val itemId: Int) {
    suspend operator fun invoke() {
        val currentState = owner.getState() as ModsListScreenState
        // Membership comes from the state snapshot, not from the database. The state must already
        // hold the current favorites, or the toggle works from stale data.
        val isFavorite = currentState.favorites.contains(itemId)
        val modDao = owner.useCase

        if (!isFavorite) {
            withContext(Dispatchers.IO) { modDao.insertFavoriteCoroutine(itemId) }
            owner.logFormattedDebug(R.string.favorites_mods_saved)
        } else {
            withContext(Dispatchers.IO) { DeleteFavoriteLambda(modDao, itemId)() }
            owner.logFormattedDebug(R.string.favorites_mods_not_saved)
        }

        owner.updateState(ListContentBuilder(owner, itemId, 2))
    }
}
