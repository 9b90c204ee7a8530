package billing

/**
 * Offer state fixed to CoinAmount.Pack4; only price and product vary.
 */
class Pack4Offer(
    price: String,
    product: Product,
    ) : StoreItem(price, CoinAmount.Pack4, product)
