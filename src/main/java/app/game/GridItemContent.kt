/*
 * Renders one lazy-layout cell from a single untyped data object. The receiver scope selects which
 * Content overload runs, and inside a grid the kind value selects the state type. Each overload
 * casts data without checking, so a caller passing the wrong type gets a ClassCastException.
 */
package app.game

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import billing.StoreItem
import app.main.CategoriesScreenState
import app.main.Item as CategoryCard
import app.promo.CrossPromoState
import app.promo.PromoItem
import app.subscription.Item as SubscriptionItem

internal class GridItemContent(
    private val data: Any,
    private val onClick: (Any) -> Unit,
    private val kind: Int,
) {

    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // Kind 0 reports the tapped index; any other kind is treated as a categories grid.
        when (kind) {
            0 -> (data as GameScreenState).let {
                Item(state = it, index, onClick = { onClick(index) })
            }
            else -> (data as CategoriesScreenState).let {
                // elementAt walks the key set in iteration order, so index 2 picks the third key.
                // The click then reports that key rather than the index.
                val category = it.categories.keys.elementAt(index)
                CategoryCard(it.categories[category], onClick = {
                    onClick(category)
                })
            }
        }
    }

    /**
     * The receiver scope picks the overload: a list passes its StoreItem, and a staggered grid
     * passes the video.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        (data as List<StoreItem>)[index].let {
            SubscriptionItem(it, onClick = { onClick(it) })
        }
    }

    @Composable
    fun LazyStaggeredGridItemScope.Content(index: Int) {
        (data as CrossPromoState).items[index].let {
            PromoItem(url = it.video, onClick = { onClick(it.video) })
        }
    }
}
