package help

import app.addmod.InitialState
import app.analytics.Analytics
import app.state.StateViewModel

class HelpScreenModel(val sender: Analytics) : StateViewModel(InitialState.empty) {
    /**
     * Building the model logs the help screen event once, before any user action.
     */
    init {
        sender.logEvent(
            com.yandex.div2.a_2.b("help", "name", "main", "help")
        )
    }
}
