/*
 * Immutable product data; productType is read through getProductType, and getOneTimeOffer always
 * returns null.
 */
package app.billing

/**
 * A subscription product as the billing service lists it: its id, type and offers.
 */
class ProductDetails(
    val productId: String,
    private val productType: String,
    val subscriptionOfferDetails: List<OfferDetails?>?,
) {
    fun getProductType(): String = productType

    /** Subscriptions have no one-time offer. */
    fun getOneTimeOffer(): OfferDetails? = null
}
