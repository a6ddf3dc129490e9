/*
 * A mutable holder: kind is fixed at construction, and every other field starts as false or null
 * until it is set.
 */
package app.billing

import app.holders.UpdateParams

/** The parameters of one purchase flow. */
class BillingFlowParams(val kind: Int) {
    var isTypeSet = false
    var accountId: String? = null
    var profileId: String? = null
    var updateParams: UpdateParams? = null
    var extraProducts: ArrayList<Any?>? = null
    var personalized = false
    var productDetailsParams: List<Any?>? = null
}
