/*
 * Ties each product to the request that queries it, so a caller picks a product and the billing
 * code reads how to ask Play for it.
 */
package billing

/**
 * The products sold through Play: the main subscription (ordinal 0) and the five coin packs
 * (ordinals 1 to 5). request says how the product is queried (subscription or one-time);
 * info.productId is its Play product id.
 */
enum class Product(val request: ProductIdRequest) {
    MainSubscription(MultiProductIdRequest("main_subscription")),
    CoinPack1(SingleProductIdRequest("coin_pack_1")),
    CoinPack2(SingleProductIdRequest("coin_pack_2")),
    CoinPack3(SingleProductIdRequest("coin_pack_3")),
    CoinPack4(SingleProductIdRequest("coin_pack_4")),
    CoinPack5(SingleProductIdRequest("coin_pack_5"));

    /**
     * A new ProductInfo is built on every read, but as a data class it compares by productId, so
     * CoinPack2.info equals ProductInfo("coin_pack_2").
     */
    val info: ProductInfo get() = ProductInfo(request.productId)
}

/** The store identity of a product; productId is its Play product id. */
data class ProductInfo(val productId: String)
