/*
 * A use case that forwards the activity and product to BillingManager.launchPurchaseFlow and
 * returns whatever that call returns.
 */
package billing

import android.app.Activity

class LaunchPurchaseFlow(val repository: BillingManager) {
    /**
     * Launches the purchase flow of product from activity.
     */
    suspend operator fun invoke(activity: Activity, product: Product) = repository.launchPurchaseFlow(activity = activity, product = product)

}
