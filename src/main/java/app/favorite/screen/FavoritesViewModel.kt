/*
 * Drives the favorites screen. On creation it logs the screen view, stores whether the user has a
 * subscription and starts collecting favorite ids from the repository. Each id emission is written
 * to state first. When the ids are non-empty, the mod list is observed, filtered against the
 * stored ids, sorted and written back as items. Every state change goes through a reducer object
 * handed to updateState, and both flows are launched in viewModelScope, so they end when the view
 * model is cleared.
 */
package app.favorite.screen

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.FavoriteRepository
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.Content
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage
import app.purchase.PurchaseStorage
import app.talmezo.RemoteValueReader
import app.data.ItemsResponseEntity
import app.state.StateViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FavoritesViewModel(
    val useCase: FavoriteRepository,
    val sender: Analytics,
    val purchaseStorage: PurchaseStorage,
) : StateViewModel<FavoriteScreenState>(initialState = FavoriteScreenState(favorites = emptyList<Int>(), items = emptyList<ItemsResponseEntity>(), hasSubscription = false)) {
    init {
        // The screen view is logged once per view model instance, before any state is loaded.
        sender.logScreenWithPairs(AnalyticsScreen("main", "favorite"))
        // Reducer case 0 reads hasSubscription from purchaseStorage, which must be a
        // PurchaseRepository or the cast throws.
        updateState(StateUpdateLambda(this, 0))
        useCase.getFavoriteModIds().onEach { ids ->
            updateState(ListStateLambda(ids as List<*>, 0))
            // With no favorites, the mod list is never observed, and items keep whatever value
            // they already had.
            if (ids.isNotEmpty()) {
                useCase.observeModList().onEach { result ->
                    when (result) {
                        is Content -> {
                            // keep only the mods whose id is among the favorite ids
                            val favorites = (result.value as Iterable<ItemsResponseEntity>).filter {
                                // For example, with favorites [3, 7] and mods with ids 1, 3 and 7,
                                // only the mods with ids 3 and 7 are kept.
                                currentState.favorites.contains(it.id)
                            }
                            val selector = RemoteValueReader(this, 2)
                            // The comparator's result is cast to Int. asReversed then gives a
                            // reversed view, so the list ends in the opposite order to the
                            // comparator's.
                            val list = favorites.sortedWith { a, b -> selector(a, b) as Int }.asReversed()
                            // Case 1 writes the sorted mods into items and leaves favorites
                            // unchanged.
                            updateState(ListStateLambda(list, 1))
                        }
                        is ErrorResult -> {
                            // A load error changes no state. It is only turned into a message,
                            // sent to analytics and logged.
                            val err = errorMessageOf(result.error)
                            sender.logEventWithParams("favorite_error_load", mapOf("error" to err))
                            logMessage(this, err)
                        }
                        // Idle results and any other result types are ignored.
                        IdleEvent -> Unit
                        else -> Unit
                    }
                }.launchIn(viewModelScope)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A new reference object is built on every click, and the item is passed straight to it.
     */
    fun onItemClick(item: ItemsResponseEntity) = OnItemClickReference(this)(item)

    fun onBackClick() = OnBackClickReference(this)()
}
