package app.main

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
        sender.logEvent(com.yandex.div2.a_2.b("view_screenshot", "name", "main", "view_screenshot"))
    }
}
