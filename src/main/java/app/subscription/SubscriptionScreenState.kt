/*
 * Holds the price and period text shown on the subscription screen; both start empty.
 */
package app.subscription

data class SubscriptionScreenState(
    val price: String = "",
    val period: String = "",
)
