/*
 * Pairs a resolved Product with the Play Purchase it came from, as emitted on purchaseEvents.
 */
package billing

import com.android.billingclient.api.Purchase

data class PurchasedProduct(
    val product: Product,
    val purchase: Purchase
)
