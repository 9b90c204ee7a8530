/*
 * Completes a purchase according to its request kind: subscription tokens go to the server API for
 * verification, and in-app tokens are consumed through the billing client so the item can be
 * bought again. Any exception is logged and not rethrown.
 */
package billing

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import timber.log.Timber

class PurchaseVerifier(private val product: ProductIdRequest, private val manager: BillingManager, private val purchaseToken: String) {

    suspend fun verify() {
        try {
            val productId = product.productId
            if (product is MultiProductIdRequest) {
                Timber.d("verifySubscription $productId")
                manager.mainApi.verifySubscription(productId, purchaseToken)
            } else if (product is SingleProductIdRequest) {
                Timber.d("verifyInApp $productId")
                val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
                manager.billingClient.consumePurchase(params)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
