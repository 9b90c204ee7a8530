/*
 * Keeps the search state for one author and connects its sources. On creation it logs the screen
 * view, follows the subscription flow and resets mods, found mods and query. It then sends each
 * mod list update to handleSearchResult.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.FavoriteRepository
import app.data.ItemsResponseEntity
import app.purchase.PurchaseStorage
import app.state.StateViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchViewModel(
    author: String,
    modsUseCase: FavoriteRepository,
    val purchaseStorage: PurchaseStorage,
    val sender: Analytics
) : StateViewModel<SearchScreenState>(SearchScreenState(author = author)) {

    val eventSender: Analytics get() = sender

    val state: SearchScreenState get() = currentState

    init {
       sender.logScreenWithPairs(AnalyticsScreen(category = "main", name = "search"))

        purchaseStorage.subscriptionFlow.onEach {
            updateSubscription(this, it)
        }.launchIn(viewModelScope)

        // The reset runs before the mod list collector is launched, so no handled result comes
        // before it.
        updateState {
            copy(
                mods = emptyList(),
                foundMods = emptyList(),
                query = "" )
        }

        modsUseCase.observeModList().onEach {
            handleSearchResult(it, author, this)
        }.launchIn(viewModelScope)
    }

    /**
     * Indexes 0 and 1 choose the action inside each reference class: onBack and onAction share one
     * class, and updateQuery and onSelect share the other.
     */
    fun onBack() = SearchActionReference(this, 0)()

    fun onAction() = SearchActionReference(this, 1)()

    fun updateQuery(query: String) = SearchQueryReference(this, 0)(query)

    fun onSelect(item: ItemsResponseEntity) = SearchQueryReference(this, 1)(item)
}
