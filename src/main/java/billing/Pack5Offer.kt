package billing

/**
 * Offer state fixed to CoinAmount.Pack5; only price and product vary.
 */
class Pack5Offer(
    price: String,
    product: Product,
) : StoreItem(price, CoinAmount.Pack5, product)
