package app.main

import app.analytics.Analytics
import app.state.StateViewModel

class VideoPlayerController constructor(
    url: String,
    private val eventSender: Analytics
) : StateViewModel<VideoUrlSource>(VideoUrlSource(url)) {
    /**
     * Logged once per controller, when it is constructed, not on each state change.
     */
    init {
        eventSender.logEvent2(com.yandex.div2.a_2.b("view_video", "name", "main", "view_video"))
    }
}
