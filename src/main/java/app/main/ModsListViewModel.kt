/*
 * Holds the state of one category's mod list screen, with the tab order set from a remote flag. On
 * creation it logs the screen view and collects purchases, cached repository entries, favorite ids
 * and categories on the view model scope, folding each into the state. It then starts fetching the
 * mod list. An item click logs analytics, updates the state, may request an ad and navigates to
 * the mod detail.
 */
package app.main

import app.analytics.AnalyticsScreen
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.dao.ModFileRepository
import app.data.ItemsResponseEntity
import app.data.ModsRepositoryImpl
import app.favorite.screen.ListStateLambda
import app.favorite.screen.StateUpdateLambda
import app.purchase.PurchaseStorage
import app.talmezo.TalmeZo
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import billing.PurchaseRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import melon.mods.R

class ModsListViewModel(
    category: String,
    val analytics: Analytics,
    val purchases: PurchaseStorage,
    modsStorage: ModFileRepository,
    val useCase: FavoriteRepository
) : StateViewModel<ModsListScreenState>(
    ModsListScreenState(
        category,
        false,
        null,
        "",
        // tab order is controlled by a remote flag
        if (TalmeZo.getBoolean("show_new_tab_first", false)) {
            listOf(R.string.tab_new, R.string.tab_popular)
        } else {
            listOf(R.string.tab_popular, R.string.tab_new)
        },
        emptyList(),
        emptyList(),
        emptyList(),
        false,
        1,
        0L
    )
) {

    init {
        analytics.logScreen(
            AnalyticsScreen("main", "mods_list"),
            mapOf("category" to category)
        )
        // This runs before any flow below is launched, so its change is in place before their
        // first values are applied.
        updateState(StateUpdateLambda(this, 12))

        (purchases as PurchaseRepository).purchases
            .onEach { FlagCollector(this).apply { setIsVisible(it) }.invokeSuspend() }
            .launchIn(viewModelScope)

        (modsStorage as ModsRepositoryImpl).entries
            .onEach { FilteredItemsLoader(it, this).load() }
            .launchIn(viewModelScope)

        // The favorite ids are applied to the state again on every emission, so the marks follow
        // changes to the favorites.
        useCase.getFavoriteModIds()
            .onEach { updateState(ListStateLambda(it as List<*>, 8)) }
            .launchIn(viewModelScope)

        // The categories: the title of this category, or the load error.
        useCase.getCategories()
            .catchAndStart()
            .onEach(EventCollector(this)::emit)
            .launchIn(viewModelScope)

        // The fetch starts only after all the listeners above are launched.
        observeState()
    }

    /**
     * Fetches the mod list (v3/items.php, cached). It fills the repository cache, whose entries
     * feed the tabs; only a failure reaches the state, through ModsListLoadCollector.
     */
    fun observeState() {
        useCase.observeModList()
            .onEach(ModsListLoadCollector(this)::emit)
            .launchIn(viewModelScope)
    }

    /** Fetches the mod list again (retry); the shown error is cleared first. */
    fun loadItems() {
        updateState { copy(error = null) }
        observeState()
    }

    fun onModItemClick(item: ItemsResponseEntity, showAd: Boolean) {
        val id = item.id
        analytics.logEventWithParams(
            "mods_list_item_click",
            mapOf(
                "name" to item.name,
                "id" to id,
                "type" to item.type
            )
        )
        updateState(ModsListEvent.itemClicked)
        // An ad is requested when the caller asks for one or when no ad has been shown yet
        // (adShownTime is still 0). For example, showAd false with adShownTime 0 still requests
        // one.
        if (showAd || (getState() as ModsListScreenState).adShownTime == 0L) {
            updateState(ModsListEvent.adRequested)
        }
        updateState(ModsListEvent.itemOpened)
        // Items in the "articles" category open the detail with false as the last argument; every
        // other category passes true.
        NavRoutes.instance.registerModDetail(
            this,
            id,
            item.category != "articles"
        )
    }
}
