package billing

class ProductDetailsContinuation(val repository: BillingManager) {
    /**
     * A null key list is passed unchanged to queryProductDetails.
     */
    suspend operator fun invoke(queryKeys: List<String>? = null) = repository.queryProductDetails(queryKeys)

}
