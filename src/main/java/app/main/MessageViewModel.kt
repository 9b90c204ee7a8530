package app.main

import app.analytics.Analytics
import app.state.StateViewModel

/** The error sheet's view model: it holds no state of its own, only the sheet's event queue. */
class MessageViewModel(sender: Analytics) : StateViewModel<Unit>(Unit) {

    /**
     * Logs "message" once per view model instance, on creation.
     */
    init {
        sender.logEvent("message")
    }

}
