/*
 * Holds the purchase flags as MutableStateFlows that other classes set and observe.
 * subscriptionFlow, purchases, hasSubscription and hasPremium all read isSubscribed, so one update
 * reaches every reader.
 */
package billing

import app.purchase.PurchaseStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The purchase state of this run: whether the main subscription is owned (set only from Play's
 * purchase events), when purchases were last refreshed, and whether a subscription purchase just
 * succeeded. Starts unsubscribed.
 */
class PurchaseRepository : PurchaseStorage {
    override val isSubscribed = MutableStateFlow(false)

    override val lastContentRefreshInMilliSeconds = MutableStateFlow(0L)

    /**
     * This flag is not part of PurchaseStorage, so code that holds only the interface can neither
     * see it nor set it.
     */
    val purchaseSuccess = MutableStateFlow(false)

    override val subscriptionFlow: Flow<Boolean> get() = isSubscribed

    /** The subscription state as it changes. */
    val purchases: Flow<Boolean> get() = isSubscribed

    fun hasSubscription(): Boolean = isSubscribed.value

    override fun hasPremium(): Boolean = isSubscribed.value
}

/** The same store as SubscriptionViewModel names it. */
typealias BillingPurchaseStorage = PurchaseRepository
