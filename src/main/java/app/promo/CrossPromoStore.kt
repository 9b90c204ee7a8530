package app.promo

import app.analytics.Analytics
import app.state.StateViewModel

class CrossPromoStore(
    private val sender: Analytics,
) : StateViewModel<CrossPromoState>(defaultValue = CrossPromoState()) {

    /**
     * Logs the promo event once per store instance, when it is created.
     */
    init {
        sender.logEvent(
            name = "promo",
            args = {
                param("name", "main")
                param("promo", "promo")
            }
        )

    }
}
