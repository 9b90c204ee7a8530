package app.main

import app.analytics.AnalyticsScreen
import app.analytics.Analytics
import app.state.StateViewModel

/**
 * State holder for the screenshot screen; reports the screen view on creation.
 */
class ScreenshotViewModel(
    url: String,
    val sender: Analytics
) : StateViewModel<ImageScreenState>(ImageScreenState(url)) {

    /**
     * The view is logged once per instance, when the view model is constructed.
     */
    init {
        sender.logScreenWithPairs(AnalyticsScreen("main", "view_screenshot"))
    }
}
