/*
 * Product id request type used where a single product id applies.
 */
package billing

class SingleProductIdRequest(
    productId: String
) : ProductIdRequest(productId)
