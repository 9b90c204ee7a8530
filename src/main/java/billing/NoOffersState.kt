/*
 * Purchase result for a product that has no offers available.
 */
package billing

class NoOffersState(
    product: Product,
    val error: BillingError = BillingError.NO_OFFERS,
) : PurchaseResult()
