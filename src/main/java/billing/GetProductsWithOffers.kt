/*
 * A use case that forwards the product list to BillingManager.getProductsWithOffers and returns
 * its result.
 */
package billing

class GetProductsWithOffers(val repository: BillingManager) {
    /**
     * The product list is passed unchanged to getProductsWithOffers.
     */
    suspend operator fun invoke(products: List<Product>) = repository.getProductsWithOffers(products)

}
