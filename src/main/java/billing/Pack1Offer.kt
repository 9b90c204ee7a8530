/*
 * The store entry for the first coin pack: CoinAmount.Pack1, worth 100 coins, at a Play price
 * string.
 */
package billing

class Pack1Offer(
    price: String,
    product: Product
): StoreItem.BasePriceState(
    price ,
    CoinAmount.Pack1,
    product
)
