package billing

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The purchase side of Play Billing (BillingManager): purchase events, product offers, the
 * purchase flow and the purchase queries.
 */
interface PurchaseBilling {
    val purchaseEvents: MutableSharedFlow<PurchasedProduct>

    suspend fun getProductsWithOffers(products: List<Product>): List<PurchaseResult>

    suspend fun launchPurchaseFlow(activity: Activity, product: Product)

    suspend fun queryPurchases(subscriptions: Boolean)
}
