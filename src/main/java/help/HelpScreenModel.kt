/*
 * Logs the main/help screen view once, when constructed, starting from an empty AppModule state.
 */
package help

import app.addmod.AppModule
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.state.StateViewModel

class HelpScreenModel(val sender: Analytics) : StateViewModel<AppModule>(AppModule.empty) {
    init {
        sender.logEvent(
            AnalyticsScreen("main", "help")
        )
    }

    /**
     * Each click builds a new HelpBackReference and invokes it at once.
     */
    fun onBackClick() = HelpBackReference(this)()
}
