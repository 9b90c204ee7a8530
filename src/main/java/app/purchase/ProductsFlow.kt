package app.purchase

import billing.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Get a [Flow] that emits the details of the purchasable [products]
 */
fun ProductsFlow(
    useCase: PurchaseUseCase,
    products: List<Product>,
): Flow<Any> = flow {
    // Emits exactly once, the repository result for products, then completes.
    val productsForSale =
        useCase.repository.getProductsWithOffers(products)
    emit(productsForSale)
}

/** The details of the purchasable [products], as [ProductsFlow] gives them. */
fun PurchaseUseCase.loadProducts(products: List<Product>) = ProductsFlow(this, products)
