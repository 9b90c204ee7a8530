/*
 * Starts from an empty AppModule state, logs one analytics screen event when created, and serves
 * as the success sheet's close handler through finishPublish.
 */
package app.addmod

import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.state.StateViewModel

class SuccessViewModel(sender: Analytics) :
    StateViewModel<AppModule>(initialState = AppModule.empty)
{
    init {
        // Reports the successful add to analytics
        sender.logEvent(
            AnalyticsScreen("add_mod", "add_mod_success")
        )
    }

    fun finishPublish() = AddModClickRef(this, 2)()
}
