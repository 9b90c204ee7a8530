/*
 * Immutable snapshot the store screen renders, replaced through copy on updates.
 */
package app.subscription

import billing.StoreItem

data class InAppState(
    val isLoading: Boolean,
    val items:List<StoreItem>,
    val coins: Int,
    val showSuccessPaymentAlert : Boolean,
    val adRewardInCoins: Int
)
