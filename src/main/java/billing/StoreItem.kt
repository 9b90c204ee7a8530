package billing

/**
 * An item of the in-app store: a coin pack with its Play price and product, or one of the fixed
 * entries (the guess game, the dialogs game, coins for a video ad). type gives the coin amount of
 * the item.
 */
sealed class StoreItem(
    val price: String,
    val type: CoinAmount,
    val product: Product?,
) {
    /** The coins the item is worth. */
    val details: CoinAmount get() = type

    /** The coins the item grants. */
    val reward: CoinAmount get() = type

    /** A coin pack with a price. */
    open class BasePriceState(
        price: String,
        type: CoinAmount,
        product: Product?,
    ) : StoreItem(price, type, product)
}

/** The guess game entry of the store. */
class GuessGameItem : StoreItem("", CoinAmount.Game, null)

/** The dialogs game entry of the store. */
class DialogGameItem : StoreItem("", CoinAmount.Game, null)

/** Coins for watching a video ad. */
class VideoCoinsItem : StoreItem("", CoinAmount.Video, null)
