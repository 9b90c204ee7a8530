/*
 * Supplies lazy-list content and a video player view through one (Any) -> Any callable whose
 * behaviour is fixed by factoryId at construction. deps, deps2 and deps3 are untyped and are cast
 * in each branch, so a mismatched combination fails with ClassCastException when invoked. Ids 0
 * and 1 add grid cells via addGridItems, 2 returns a configured StyledPlayerView, 3 fills a
 * LazyListScope and any other id fills a LazyStaggeredGridScope; every branch except 2 returns
 * Unit. Most cells are drawn by GridItemContent, which is created with the state, the click
 * callback and a variant number.
 */
package app.preview

import android.content.Context
import android.widget.FrameLayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

import app.ui.compose.AppTheme
import app.ui.compose.getGameImage
import app.ui.compose.getGameTitle

import app.favorite.screen.ListItemLambda
import app.game.GameScreenState
import app.game.GridItemContent
import app.network.UiStateReducer
import app.promo.CrossPromoState
import app.subscription.InAppState

// Grid cell of the games screen: game image with its centered title below
fun gameGridItem(
    state: GamesUiState,
    onGameClick: (GameItem) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val game = state.games[index]
    val title = getGameTitle(game)
    Column(modifier = Modifier.padding(8.dp)) {
        // contentDescription is null here, but the semantics modifier sets the game title, so
        // accessibility services read the title from the image.
        Image(
            painter = getGameImage(game),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .clip(MaterialTheme.shapes.extraLarge)
                .semantics { contentDescription = title }
                .clickable { onGameClick(game) }
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = getGameTitle(game),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleSmall
        )
    }
}

// factoryId selects which list content or view this shared lambda builds
class GamesListBuilder(
    private val deps: Any,
    private val deps2: Any,
    private val deps3: Int,
    private val factoryId: Int
) : (Any) -> Any {

    /**
     * Id 0 expects GamesUiState plus a (GameItem) -> Unit and renders gameGridItem cells. Any
     * other id expects GameScreenState and renders one variant-0 GridItemContent cell per image.
     */
    fun addGridItems(scope: LazyGridScope) {
        when (factoryId) {
            0 -> {
                val state = deps as GamesUiState
                scope.items(state.games.size, itemContent = gameGridItem(state, deps2 as (GameItem) -> Unit))
            }

            else -> {
                val state = deps as GameScreenState
                val content = GridItemContent(state, deps2 as (Any) -> Unit, 0)
                scope.items(state.images.size) { index -> with(content) { Content(index) } }
            }
        }
    }

    /**
     * input must match the branch: a LazyGridScope for 0 and 1, ignored for 2, a LazyListScope for
     * 3 and a LazyStaggeredGridScope otherwise.
     */
    override fun invoke(input: Any): Any {
        when (factoryId) {
            0, 1 -> addGridItems(input as LazyGridScope)
            2 -> {
                // deps3 is used only here, as the player view's resize mode; the previous and next
                // buttons are hidden and the view fills its parent.
                return StyledPlayerView(deps as Context).apply {
                    this.player = deps2 as ExoPlayer
                    this.layoutParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    this.resizeMode = deps3
                    this.setShowPreviousButton(false)
                    this.setShowNextButton(false)
                }
            }

            3 -> {
                val scope = input as LazyListScope
                val list = (deps as InAppState).items
                val onClick = deps2 as (Any) -> Unit
                val content = GridItemContent(list, onClick, 2)
                // Items get a null key and a content type from ListItemLambda, and variant-2
                // GridItemContent draws each row.
                scope.items(
                    list.size,
                    null,
                    ListItemLambda(list, 1, UiStateReducer.nullProducer)
                ) { index -> with(content) { Content(index) } }
            }

            else -> {
                // The fallback covers every id other than 0 to 3, including negatives, and uses
                // CrossPromoState with variant-3 GridItemContent.
                val scope = input as LazyStaggeredGridScope
                val state = deps as CrossPromoState
                val onClick = deps2 as (Any) -> Unit
                val content = GridItemContent(state, onClick, 3)
                scope.items(state.items.size) { index -> with(content) { Content(index) } }
            }
        }
        return Unit
    }
}
