package billing

/**
 * Offer state fixed to ProductType.Pack4; only price and product vary.
 */
class Pack4Offer(
    price: String,
    product: Product,
    ) : PlayerState(price, ProductType.Pack4, product)
