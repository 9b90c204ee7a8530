package app.favorite.screen

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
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
        sender.logEvent2(com.yandex.div2.a_2.b("favorite", "name", "main", "favorite"))
        // Sets the subscription flag once, at creation.
        updateState2(StateUpdateLambda(this, 0))
        useCase.getFavoriteModIds().onEach { ids ->
            updateState2(ListStateLambda(ids, 0))
            // With no favorite ids, no mod list is observed, so items keep their last value.
            if (ids.isNotEmpty()) {
                useCase.observeFavoriteModIds().onEach { result ->
                    when (result) {
                        is Content -> {
                            // keep only the mods whose id is among the favorite ids
                            val favorites = (result.value as Iterable<ItemsResponseEntity>).filter {
                                // Reads the current state at emission time, so the filter uses the
                                // ids written just above.
                                state.favorites.contains(it.id)
                            }
                            val selector = RemoteValueReader(this, 2)
                            // Reversing puts the items in descending order of the selector's
                            // comparison. asReversed gives a view over the freshly sorted copy.
                            val list = favorites.sortedWith(androidx.compose.foundation.text.selection.b(selector, 3)).asReversed()
                            updateState2(ListStateLambda(list, 1))
                        }
                        is ErrorResult -> {
                            val err = errorMessageOf(result.error)
                            // The same message is sent as an analytics parameter and written to
                            // the log. The screen state is not changed on error.
                            sender.logEventWithParams("favorite_error_load", mapOf("error" to err))
                            logMessage(this, err)
                        }
                        IdleEvent -> Unit
                        else -> Unit
                    }
                }.launchIn(viewModelScope)
            }
        }.launchIn(viewModelScope)
    }
}
