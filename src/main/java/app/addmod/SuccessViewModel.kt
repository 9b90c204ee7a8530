package app.addmod

import app.analytics.Analytics
import app.state.StateViewModel

class SuccessViewModel(sender: Analytics) :
    StateViewModel<InitialState>(initialState = InitialState)
{
    /**
     * Runs once per view model instance, not on each recomposition.
     */
    init {
        // Reports the successful add to analytics
        sender.logEvent(
            com.yandex.div2.a_2.b("add_mod_success", "name", "add_mod", "add_mod_success")
        )
    }
}
