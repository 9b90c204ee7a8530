package melon.mods.feature.youtube.presentation

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.data.VideosResponseEntity
import kotlin.jvm.internal.Ref

@Composable
fun LazyGridItemScope.VideoItemContent(
    index: Int,
    state: VideosListScreenState,
    autoPlayTriggered: Ref.BooleanRef,
    onItemClick: (VideosResponseEntity) -> Unit,
    context: Context
) {
    val item = state.videos[index]
    // Index 0 is never locked, and nothing is locked with a subscription. A video whose id is
    // already in viewedIds is unlocked.
    val isLocked = state.hasSubscription.not() && index != 0 && state.viewedIds.contains(item.youtubeVideoId).not()
    // Only the first locked item of the list gets marked
    // (every video between index 0 and this one is viewed), in whatever order the items are composed.
    val isFirst = isLocked && (1 until index).all { state.viewedIds.contains(state.videos[it].youtubeVideoId) }

    // The flag is shared by all items: it is set once the marked item has been composed.
    if (isFirst) autoPlayTriggered.element = true

    VideoCard(
        item,
        isLocked,
        isFirst,
        ItemClickAction(
            isLocked = isLocked,
            onSelect = onItemClick,
            item = item,
            isFirst = isFirst,
            context = context
        )
    )
}
