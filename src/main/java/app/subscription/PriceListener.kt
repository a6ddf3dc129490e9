/*
 * Holds prices, a status flag and a plan list as plain mutable fields that callers overwrite.
 * Nothing here fetches or notifies.
 */
package app.subscription

import app.plans.PlanItem

/** Keeps the latest prices of the subscription plans and the plan list built from them. */
class PriceListener {
    val state = Prices()

    class Prices {
        var currencyCode = ""
        // The weekly, monthly and yearly prices start empty rather than null, but they may be set
        // to null.
        var weeklyPrice: String? = ""
        var monthlyPrice: String? = ""
        var yearlyPrice: String? = ""
        var trialPeriod: String? = null
        val subscriptionStatus = Status()
        val planList = PlanList()
    }

    class Status {
        var value = false
        /**
         * Returns the flag as it was last set, or false until someone sets it.
         */
        fun current(): Boolean = value
    }

    class PlanList {
        var plans: List<PlanItem> = emptyList()
        fun update(plans: List<PlanItem>) {
            this.plans = plans
        }
    }
}
