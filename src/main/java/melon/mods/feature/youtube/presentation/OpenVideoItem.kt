/*
 * Handles a tap on a video tile: it logs the click, adds the video's YouTube id to the view
 * model's viewed ids both in the state and in preferences, then navigates to the player route for
 * that id. VideoListScreen creates one per view model and hands it to the grid as the item click.
 */
package melon.mods.feature.youtube.presentation

import app.data.VideosResponseEntity
import app.main.NavRoutes
import app.ui.compose.addRoute
import app.ui.compose.appendOptionalArgument
import app.ui.compose.checkChildRoute

class OpenVideoItem(private val receiver: VideosListViewModel) : (VideosResponseEntity) -> Unit {
    override fun invoke(item: VideosResponseEntity) {
        val youtubeId = item.youtubeVideoId
        val params = mapOf(
            "youtube_id" to youtubeId,
            "id" to item.id
        )

        // Logged first, with both the YouTube id and the item's own id, before any state changes.
        receiver.sender.logEventWithParams("videos_list_item_click", params)
        // A new list with the id added is put in the state, so the item shows as unlocked on the
        // next render.
        receiver.updateState { copy(viewedIds = (viewedIds + youtubeId).toMutableList()) }
        // The id is also stored, so it stays unlocked the next time the list opens.
        receiver.updateState(StoreViewedVideoId(receiver, youtubeId))

        // The route "youtube" carries the video id as an optional url argument, and it is checked
        // before being added.
        val route = "youtube".appendOptionalArgument(NavRoutes.urlArg, youtubeId)
        NavRoutes.checkChildRoute(route)
        receiver.addRoute(route)
    }
}
