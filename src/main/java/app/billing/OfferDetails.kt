package app.billing

/**
 * One offer of a product: its token for the purchase flow and the price of its first phase.
 */
class OfferDetails(
    val offerToken: String?,
    val formattedPrice: String,
    val billingPeriod: String,
    val currencyCode: String,
)
