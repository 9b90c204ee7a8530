/*
 * A use case that calls BillingManager.queryPurchases with subscriptions = false and returns its
 * result.
 */
package billing

class QueryInAppPurchases(val repository: BillingManager) {
    /**
     * Queries existing purchases as an initial load, not as an update.
     */
    suspend operator fun invoke() = repository.queryPurchases(subscriptions = false)
}
