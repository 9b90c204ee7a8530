package billing

/**
 * Offer state fixed to ProductType.Pack5; only price and product vary.
 */
class Pack5Offer(
    price: String,
    product: Product,
) : StoreItem(price, ProductType.Pack5, product)
