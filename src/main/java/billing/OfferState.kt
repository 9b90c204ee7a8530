/*
 * Purchase result carrying an offered product with its price and period.
 */
package billing

class OfferState(
    val product: Product,
    val price: String,
    val period: String,
) : PurchaseResult()
