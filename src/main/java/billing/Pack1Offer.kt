package billing

class Pack1Offer(
    price: String,
    product: Product
): StoreItem.BasePriceState(
    price ,
    ProductType.Pack1,
    product
)
