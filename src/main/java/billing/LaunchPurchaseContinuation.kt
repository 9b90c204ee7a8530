package billing

class LaunchPurchaseContinuation(val repository: BillingManager) {
    /**
     * Launches the purchase flow with both activity and productId passed as null.
     */
    suspend operator fun invoke() = repository.launchPurchaseFlow(activity = null, productId = null)

}
