/*
 * Sends each analytics call to every configured sink, then writes a debug line through Timber. The
 * sink list is built once at construction from the config, so changing the flag later does not
 * change an existing instance. The pair-based methods turn their varargs into a map and reuse the
 * map-based methods.
 */
package app.analytics

import android.app.Application
import app.ui.MelonModsConfig
import timber.log.Timber

class CompositeAnalytics(config: MelonModsConfig) : Analytics {

    /**
     * Firebase is the only sink. It is left out when firebaseAnalyticsEnabled is false.
     */
    private val sinks = listOfNotNull(
        FirebaseAnalyticsTracker.takeIf { config.firebaseAnalyticsEnabled },
    )

    /**
     * Passes the Application to each sink; when the sink list is empty, nothing is initialized.
     */
    override fun init(application: Application) {
        sinks.forEach { it.init(application) }
    }

    override fun logScreen(screen: AnalyticsScreen, params: Map<String, Any>?) {
        sinks.forEach { it.logScreen(screen, params) }
        // The debug line is written even when there is no sink, and a null params map prints as an
        // empty string.
        Timber.d("Screen view: $screen ${params?.toString().orEmpty()}")
    }

    override fun logEventWithParams(eventName: String, params: Map<String, Any>?) {
        sinks.forEach {
            it.logEventWithParams(eventName, params)
        }
        Timber.d("Logged event: $eventName ${params?.toString().orEmpty()}")
    }

    override fun logEventWithPairs(eventName: String, vararg params: Pair<String, Any>) {
        // Calling with no pairs gives an empty map, which becomes null, so logEventWithPairs("x")
        // passes params = null, not an empty map.
        logEventWithParams(eventName, params.toMap().takeIf { it.isNotEmpty() })
    }

    override fun logScreenWithPairs(screen: AnalyticsScreen, vararg params: Pair<String, Any>) {
        logScreen(screen, params.toMap().takeIf { it.isNotEmpty() })
    }

    override fun logPurchase(itemId: String, transactionId: String) {
        sinks.forEach {
            it.logPurchase(itemId, transactionId)
        }
        Timber.d("Purchase: $itemId $transactionId")
    }

    override fun logEarnVirtualCurrency(amount: Int) {
        sinks.forEach { it.logEarnVirtualCurrency(amount) }
        Timber.d("EarnVirtualCurrency: $amount")
    }

    override fun logSpendVirtualCurrency(itemName: String, amount: Int) {
        sinks.forEach { it.logSpendVirtualCurrency(itemName, amount) }
        Timber.d("SpendVirtualCurrency: $itemName, $amount")
    }
}
