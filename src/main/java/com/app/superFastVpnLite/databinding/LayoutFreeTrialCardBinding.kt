package com.app.superFastVpnLite.databinding

import android.view.View
import android.widget.TextView
import com.app.superFastVpnLite.R

/** The view binding of layout layout_free_trial_card, the price card of the pro screen. */
class LayoutFreeTrialCardBinding(val root: View) {
    val priceTitle: TextView = root.requireViewById(R.id.price_title)
    val planPrice: TextView = root.requireViewById(R.id.plan_price)
    val fullPriceTv: TextView = root.requireViewById(R.id.full_price_tv)
    val planDaysPrice: TextView = root.requireViewById(R.id.plan_days_price)
    val billingNote: TextView = root.requireViewById(R.id.billing_note)
}
