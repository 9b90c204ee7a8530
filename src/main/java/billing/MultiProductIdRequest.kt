/*
 * Product id request type used where several product ids apply.
 */
package billing

class MultiProductIdRequest(
    productId: String
) : ProductIdRequest(productId)
