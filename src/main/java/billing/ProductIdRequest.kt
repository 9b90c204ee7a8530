package billing

/**
 * How a product is asked for in Play Billing: MultiProductIdRequest for subscriptions,
 * SingleProductIdRequest for one-time (in-app) products.
 */
sealed class ProductIdRequest(val productId: String)
