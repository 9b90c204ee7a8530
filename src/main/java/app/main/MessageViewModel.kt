package app.main

import app.analytics.Analytics
import common.MessageState
import app.state.StateViewModel

class MessageViewModel(sender: Analytics) : StateViewModel<MessageState>(MessageState.INITIAL) {

    /**
     * Logs "message" once per view model instance, on creation.
     */
    init {
        sender.logEvent("message")
    }

}
