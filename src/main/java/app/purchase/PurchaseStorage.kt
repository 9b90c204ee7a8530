/*
 * Shared purchase state. The two flows are exposed as MutableStateFlow, so anything holding the
 * interface can change them. subscriptionFlow and hasPremium are read accessors whose source is
 * left to the implementation.
 */
package app.purchase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The purchase state shared by the screens (billing.PurchaseRepository): whether the main
 * subscription is owned, and when the purchases were last refreshed from Play.
 */
interface PurchaseStorage {
    val isSubscribed: MutableStateFlow<Boolean>

    val lastContentRefreshInMilliSeconds: MutableStateFlow<Long>

    val subscriptionFlow: Flow<Boolean>

    fun hasPremium(): Boolean
}
