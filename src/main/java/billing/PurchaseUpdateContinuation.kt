package billing

class PurchaseUpdateContinuation(val repository: BillingManager) {
    /**
     * A null productId is passed unchanged to getProductsWithOffers.
     */
    suspend operator fun invoke(productId: String? = null) = repository.getProductsWithOffers(productId)

}
