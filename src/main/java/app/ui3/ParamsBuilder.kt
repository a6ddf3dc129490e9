/*
 * Gathers a product and an offer token before a purchase flow. Both are null until set.
 */
package app.ui3

/** Collects the product and offer token of a purchase flow. */
class ParamsBuilder(val kind: Int) {
    var productDetails: Any? = null
    var offerToken: String? = null
}
