package billing

/**
 * Offer state fixed to CoinAmount.Pack3; only price and product vary.
 */
class Pack3Offer(
    price: String,
    product: Product,
) : StoreItem(price, CoinAmount.Pack3, product)
