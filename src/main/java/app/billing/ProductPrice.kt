/*
 * Plain data: billingPeriod and pricingPhases may be null, and each phase holds a formatted price
 * and a currency code.
 */
package app.billing

/** A subscription product's price: its billing period (ISO 8601, e.g. "P1M") and pricing phases. */
class ProductPrice(
    val productId: String,
    val billingPeriod: String?,
    val pricingPhases: List<PricingPhase>?,
) {
    class PricingPhase(val formattedPrice: String, val currencyCode: String)
}
