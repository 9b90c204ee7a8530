package billing

/**
 * Offer state fixed to ProductType.Pack2; only price and product vary.
 */
class Pack2Offer(
    price: String,
    product: Product,
    ) : StoreItem(price, ProductType.Pack2, product)
