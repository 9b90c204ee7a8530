package billing

class PriceProduct(
    price: String,
    product: Product
): PlayerState.BasePriceState(
    price ,
    ProductType.Pack1,
    product
)
