package billing

/**
 * Offer state fixed to ProductType.Pack3; only price and product vary.
 */
class Pack3Offer(
    price: String,
    product: Product,
) : StoreItem(price, ProductType.Pack3, product)
