/*
 * Copies the product and the offer token out of a ParamsBuilder once, at construction.
 */
package app.billing

import app.ui3.ParamsBuilder

/** The product and offer one purchase flow is launched for. */
class ProductDetailsParams(builder: ParamsBuilder) {
    /**
     * If builder.productDetails is null or not a ProductDetails, this cast throws, and so does
     * construction.
     */
    val productDetails: ProductDetails = builder.productDetails as ProductDetails
    val offerToken: String? = builder.offerToken
}
