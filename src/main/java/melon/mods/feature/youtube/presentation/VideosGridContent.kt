/*
 * Fills a lazy grid with one VideoItemContent per video in the given state snapshot.
 */
package melon.mods.feature.youtube.presentation

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.data.VideosResponseEntity
import kotlin.jvm.internal.Ref

class VideosGridContent(
    private val state: VideosListScreenState,
    private val onItemClick: (VideosResponseEntity) -> Unit,
    private val context: Context
): (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // New per invoke and shared by every item built in this pass.
        val autoPlayTriggered = Ref.BooleanRef()

        // Items are keyed by id so they keep identity across list changes; duplicate ids make the
        // lazy grid throw.
        scope.items(
            count = state.videos.size,
            key = { state.videos[it].id }
        ) { index ->
            VideoItemContent(
                index = index,
                state = state,
                autoPlayTriggered = autoPlayTriggered,
                onItemClick = onItemClick,
                context = context
            )
        }
    }
}
