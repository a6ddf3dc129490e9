package app.plans

/**
 * One subscription plan: its title string, formatted price, product key ("weekly", "monthly" or
 * "yearly"), free trial days (empty without a trial) and currency code.
 */
data class PlanItem(
    val titleRes: Int,
    val price: String?,
    val key: String,
    val trialDays: String,
    val currency: String,
)
