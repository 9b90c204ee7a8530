package app.promo

import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.state.StateViewModel

class CrossPromoStore(
    val sender: Analytics,
) : StateViewModel<CrossPromoState>(initialState = CrossPromoState()) {

    /**
     * Logs the promo event once per store instance, when it is created.
     */
    init {
        sender.logEvent(
            AnalyticsScreen("main", "promo")
        )

    }
}
