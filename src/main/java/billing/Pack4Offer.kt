package billing

/**
 * Offer state fixed to ProductType.Pack4; only price and product vary.
 */
class Pack4Offer(
    price: String,
    product: Product,
    ) : StoreItem(price, ProductType.Pack4, product)
