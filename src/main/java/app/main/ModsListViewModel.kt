package app.main

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.dao.ModFileRepository
import app.dao.ModsFetchBlock
import app.data.ItemsResponseEntity
import app.data.ModsRepositoryImpl
import app.favorite.screen.StateUpdateLambda
import app.purchase.PurchaseStorage
import app.talmezo.TalmeZo
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import billing.PurchaseRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The initial state holds the category, two tab ids ordered by the "show_new_tab_first" flag (off
 * by default), three empty lists, 1 and 0L.
 */
internal class ModsListViewModel(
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
            listOf(2131952119, 2131952120)
        } else {
            listOf(2131952120, 2131952119)
        },
        emptyList(),
        emptyList(),
        emptyList(),
        false,
        1,
        0L
    )
) {

    // Every collector below is launched in viewModelScope, so all of them stop when the ViewModel
    // is cleared.
    init {
        analytics.logScreen(
            com.yandex.div2.a_2.b("mods_list", "name", "main", "mods_list"),
            mapOf("category" to category)
        )
        updateState(StateUpdateLambda(this, 12))

        (purchases as PurchaseRepository).purchases
            .onEach(PurchasesUpdateHandler(this))
            .launchIn(viewModelScope)

        (modsStorage as ModsRepositoryImpl).items
            .onEach(ModsUpdateHandler(this))
            .launchIn(viewModelScope)

        useCase.getFavoriteModIds()
            .onEach(FavoriteIdsHandler(this))
            .launchIn(viewModelScope)

        // This fetch runs once per ViewModel instance. Results reach the state only through
        // ModsLoadHandler.
        catchAndStart(flow(ModsFetchBlock(useCase)))
            .onEach(ModsLoadHandler(this))
            .launchIn(viewModelScope)

        observeState()
    }

    fun observeState() {
        useCase.observeFavoriteModIds()
            .onEach(FavoritesStateHandler(this))
            .launchIn(viewModelScope)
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
        // Events are applied in a fixed order before navigation: click, then an optional ad
        // request, then open.
        updateState(ModsListEvent.itemClicked)
        // An ad is requested when the caller asks for one or when adShownTime is still at its
        // initial 0L.
        if (showAd || (getState() as ModsListScreenState).adShownTime == 0L) {
            updateState(ModsListEvent.adRequested)
        }
        updateState(ModsListEvent.itemOpened)
        // The third argument is false only for the "articles" category.
        NavRoutes.instance.openMod(
            this,
            id,
            item.category != "articles"
        )
    }
}
