package billing

/**
 * An item of the in-app store: a coin pack with its Play price and product, or one of the fixed
 * entries (the guess game, the dialogs game, coins for a video ad). type gives the coin amount of
 * the item.
 */
sealed class StoreItem(
    val price: String,
    val type: ProductType,
    val product: Product?,
) {
    /** The coins the item is worth. */
    val details: ProductType get() = type

    /** The coins the item grants. */
    val reward: ProductType get() = type

    /** A coin pack with a price. */
    open class BasePriceState(
        price: String,
        type: ProductType,
        product: Product?,
    ) : StoreItem(price, type, product)
}

/** The guess game entry of the store. */
class GuessGameItem : StoreItem("", ProductType.Game, null)

/** The dialogs game entry of the store. */
class DialogGameItem : StoreItem("", ProductType.Game, null)

/** Coins for watching a video ad. */
class VideoCoinsItem : StoreItem("", ProductType.Video, null)
