/*
 * A use case that forwards the product list to BillingManager.queryProductDetails and returns its
 * result.
 */
package billing

class QueryProductDetails(val repository: BillingManager) {
    /**
     * The product list is passed unchanged to queryProductDetails.
     */
    suspend operator fun invoke(products: List<Product>) = repository.queryProductDetails(products)

}
