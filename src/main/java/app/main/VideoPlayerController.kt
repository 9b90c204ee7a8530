/*
 * Holds the video screen's state, starting from the given url, and logs a single screen-view event
 * when constructed.
 */
package app.main

import app.analytics.AnalyticsScreen
import app.analytics.Analytics
import app.state.StateViewModel

class VideoPlayerController constructor(
    url: String,
    val eventSender: Analytics
) : StateViewModel<VideoScreenState>(VideoScreenState(url)) {
    init {
        eventSender.logScreenWithPairs(AnalyticsScreen("main", "view_video"))
    }
}
