/*
 * Queries the purchases again through the shared BillingManager, then marks in-app purchases as
 * pending verification on that manager.
 */
package billing

class RequeryInAppPurchases(val repository: BillingManager) {
    suspend operator fun invoke() {
        repository.queryPurchases(subscriptions = false)
        // Set only after queryPurchases returns; if the query throws, the flag stays unchanged.
        repository.pendingInAppVerification = true
    }

}
