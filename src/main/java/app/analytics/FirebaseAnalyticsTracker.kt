/*
 * Forwards the app's analytics calls to Firebase Analytics. Each method writes a Timber debug line
 * and then sends one event whose parameters are turned into a Bundle. The Firebase instance is
 * made lazily by InitLambda.analyticsProvider on first use, which is why init can stay empty. The
 * vararg overloads turn their pairs into a map and pass that map on to logEventWithParams or
 * logScreen. Custom event names get a fixed prefix, while purchase, screen view and the two
 * virtual-currency events go out under their own names.
 */
package app.analytics

import android.app.Application
import app.ui.compose.toBundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.Param
import timber.log.Timber

object FirebaseAnalyticsTracker : Analytics {

    override fun init(application: Application) {
    }

    /**
     * The first read runs InitLambda.analyticsProvider, and every later call reuses that same
     * instance; Kotlin's default lazy synchronizes this first read.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy(InitLambda.analyticsProvider)

    override fun logScreenWithPairs(screen: AnalyticsScreen, vararg params: Pair<String, Any>) {
        // When no pairs are given, this passes null rather than an empty map; logScreen treats
        // both the same through orEmpty.
        logScreen(screen, params.toMap().takeIf { it.isNotEmpty() })
    }

    override fun logEventWithParams(eventName: String, params: Map<String, Any>?) {
        Timber.d("send($eventName, $params)")
        // The custom name gets a prefix, so "level_up" is sent as the prefix followed by level_up;
        // with null params, no Bundle is passed.
        firebaseAnalytics.logEvent("MM_$eventName", params?.toBundle())
    }

    override fun logEventWithPairs(eventName: String, vararg params: Pair<String, Any>) {
        logEventWithParams(eventName, params.toMap().takeIf { it.isNotEmpty() })
    }

    override fun logPurchase(itemId: String, transactionId: String) {
        Timber.d("sendPurchase($itemId, $transactionId)")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE,
            mapOf(
                FirebaseAnalytics.Param.ITEM_ID to itemId,
                FirebaseAnalytics.Param.TRANSACTION_ID to transactionId
            ).toBundle()
        )
    }

    override fun logScreen(screen: AnalyticsScreen, params: Map<String, Any>?) {
        Timber.d("sendScreenView($screen, $params)")
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            buildMap {
                put(FirebaseAnalytics.Param.SCREEN_CLASS, screen.category)
                put(FirebaseAnalytics.Param.SCREEN_NAME, screen.name)
                // The caller's params are added after the two screen keys, so a caller key equal
                // to SCREEN_CLASS or SCREEN_NAME overrides the value taken from screen.
                putAll(params.orEmpty())
            }.toBundle()
        )
    }

    /**
     * Logs the amount as a Long VALUE in a fixed "Coin" currency.
     */
    override fun logEarnVirtualCurrency(amount: Int) {
        Timber.d("sendEarnVirtualCurrency($amount)")
        firebaseAnalytics.logEvent(
            "earn_virtual_currency", mapOf(
                Param.VIRTUAL_CURRENCY_NAME to "Coin",
                Param.VALUE to amount.toLong(),
            ).toBundle()
        )
    }

    /**
     * This spend event also carries itemName; the amount is widened to Long the same way as in
     * logEarnVirtualCurrency.
     */
    override fun logSpendVirtualCurrency(itemName: String, amount: Int) {
        Timber.d("sendSpendVirtualCurrency($amount)")
        firebaseAnalytics.logEvent(
            "spend_virtual_currency", mapOf(
                Param.ITEM_NAME to itemName,
                Param.VIRTUAL_CURRENCY_NAME to "Coin",
                Param.VALUE to amount.toLong(),
            ).toBundle()
        )
    }
}
