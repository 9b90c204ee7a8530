/*
 * View model of the cross-promo screen, starting from the default CrossPromoState; its only shown
 * work is logging the promo screen when created.
 */
package app.promo

import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.state.StateViewModel

class CrossPromoViewModel(
    val sender: Analytics,
) : StateViewModel<CrossPromoState>(initialState = CrossPromoState()) {

    /**
     * Logs the promo event once per ViewModel instance, when it is created.
     */
    init {
        sender.logEvent(
            AnalyticsScreen("main", "promo")
        )

    }
}
