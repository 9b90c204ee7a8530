package app.main

import app.addmod.InitialState
import app.analytics.Analytics
import app.state.StateViewModel
import com.yandex.div2.a_2

class IntroViewModel(val sender: Analytics) : StateViewModel<InitialState>(InitialState) {
    init {
        // Logs the intro event once, when the view model is created.
        sender.logEvent2(a_2.b("intro", "name", "main", "intro"))
    }
}
