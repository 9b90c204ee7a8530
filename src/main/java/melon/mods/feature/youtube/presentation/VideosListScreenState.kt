/*
 * Screen state; copy() is shallow, so copies share the same viewedIds list.
 */
package melon.mods.feature.youtube.presentation

import app.data.VideosResponseEntity

data class VideosListScreenState(
    val isLoading: Boolean,
    val error: String?,
    val videos: List<VideosResponseEntity>,
    val viewedIds: MutableList<String>,
    val hasSubscription: Boolean,
)
