/*
 * Turns a LoadResult into an untyped state transform, with kind choosing which screen state it
 * edits and how. The caller must pass the matching state type, since each branch casts it and
 * throws ClassCastException otherwise. Loading-style kinds set isLoading only for IdleEvent,
 * content kinds unwrap Content.value, and kinds 5 to 7 share the store builder.
 */
package app.addmod

import app.data.GuessGameResponse
import billing.DialogGameItem
import billing.GuessGameItem
import billing.StoreItem
import billing.OfferState
import billing.Pack1Offer
import billing.Pack2Offer
import billing.Pack3Offer
import billing.Pack4Offer
import billing.Pack5Offer
import billing.VideoCoinsItem
import billing.PurchaseResult
import app.game.GameScreenState
import app.main.CategoriesScreenState
import app.main.ComplaintSheetState
import app.main.ModsListScreenState
import app.pager.ui.StoriesState
import app.talmezo.TalmeZo
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.subscription.InAppState
import app.ui.compose.errorMessageOf
import app.search.ui.SearchScreenState
import bottombar.RequestScreenState
import melon.mods.feature.youtube.presentation.VideosListScreenState

class ResultStateUpdater(private val state: LoadResult, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    fun buildGameList(inAppState: InAppState): InAppState {
        // Kinds 6 and 7 only toggle loading: IdleEvent gives true, and Content or ErrorResult
        // gives false.
        if (kind != 5) {
            return inAppState.copy(isLoading = state is IdleEvent)
        }
        // Kind 5 requires a Content holding PurchaseResult items; any other result throws here.
        val storeItems = (state as Content).value as List<PurchaseResult>
        val gameItems = mutableListOf<StoreItem>()
        // Fixed items come first, in the order guess game, dialogs game, video coins, and each is
        // kept unless its TalmeZo flag is false.
        if (TalmeZo.getBoolean("show_guess_game", true)) {
            gameItems.add(GuessGameItem())
        }
        if (TalmeZo.getBoolean("show_dialogs_game", true)) {
            gameItems.add(DialogGameItem())
        }
        if (TalmeZo.getBoolean("show_coins_for_video", true)) {
            gameItems.add(VideoCoinsItem())
        }
        // Offers are appended in store order after the fixed items, and non-OfferState entries are
        // skipped. Packs 2 and 3 default to hidden, so without flags a list with ordinals 1 to 5
        // yields packs 1, 4 and 5.
        storeItems.forEach { item ->
            if (item is OfferState) {
                // Product ordinals 1..5 stand for coin packs 1..5; ordinal 0 is never shown
                when (item.product.ordinal) {
                    1 -> {
                        if (TalmeZo.getBoolean("show_coin_pack1", true)) {
                            gameItems.add(Pack1Offer(item.price, item.product))
                        }
                    }
                    2 -> {
                        if (TalmeZo.getBoolean("show_coin_pack2", false)) {
                            gameItems.add(Pack2Offer(item.price, item.product))
                        }
                    }
                    3 -> {
                        if (TalmeZo.getBoolean("show_coin_pack3", false)) {
                            gameItems.add(Pack3Offer(item.price, item.product))
                        }
                    }
                    4 -> {
                        if (TalmeZo.getBoolean("show_coin_pack4", true)) {
                            gameItems.add(Pack4Offer(item.price, item.product))
                        }
                    }
                    5 -> {
                        if (TalmeZo.getBoolean("show_coin_pack5", true)) {
                            gameItems.add(Pack5Offer(item.price, item.product))
                        }
                    }
                }
            }
        }
        // Items are replaced wholesale; isLoading keeps its previous value.
        return inAppState.copy(items = gameItems)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (it as AddModScreenState).copy(isLoading = state is IdleEvent)
        // Kind 1 swaps in the response images and closes the ad-coins menu.
        1 -> (it as GameScreenState).copy(
            allAvailableImages = ((state as Content).value as GuessGameResponse).images,
            showAdCoinsMenu = false
        )
        2 -> (it as CategoriesScreenState).copy(stories = (state as Content).value as List<Nothing>)
        3 -> (it as ComplaintSheetState).copy(isLoading = state is IdleEvent)
        // Kind 4 expects an ErrorResult and stores its formatted message.
        4 -> (it as ModsListScreenState).copy(error = errorMessageOf((state as ErrorResult).error))
        5, 6, 7 -> buildGameList(it as InAppState)
        8 -> (it as RequestScreenState).copy(isLoading = state is IdleEvent)
        9 -> (it as SearchScreenState).copy(mods = (state as Content).value as List<Nothing>)
        // Kind 10 ignores the incoming state and builds a fresh StoriesState.
        10 -> StoriesState((state as Content).value as List<Nothing>)
        else -> (it as VideosListScreenState).copy(videos = (state as Content).value as List<Nothing>)
    }
}
