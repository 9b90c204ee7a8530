package billing

/**
 * Offer state fixed to CoinAmount.Pack2; only price and product vary.
 */
class Pack2Offer(
    price: String,
    product: Product,
    ) : StoreItem(price, CoinAmount.Pack2, product)
