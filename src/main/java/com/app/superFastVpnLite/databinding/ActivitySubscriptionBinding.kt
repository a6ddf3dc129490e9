package com.app.superFastVpnLite.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import com.google.android.material.button.MaterialButton

/** The view binding of layout activity_subscription (what the ViewBinding plugin would generate). */
class ActivitySubscriptionBinding private constructor(val root: LinearLayout) {
    val freeTrialCardLl = LayoutFreeTrialCardBinding(root.requireViewById<View>(R.id.free_trial_card_ll))
    val planRecyclerView: RecyclerView = root.requireViewById(R.id.plan_recycler_view)
    val progressBar1: ProgressBar = root.requireViewById(R.id.progress_bar1)
    val recycler: RecyclerView = root.requireViewById(R.id.recycler)
    val tvBtn: MaterialButton = root.requireViewById(R.id.tv_btn)
    val titleText: TextView = root.requireViewById(R.id.title_text)
    val planSubtitleText: TextView = root.requireViewById(R.id.plan_subtitle_text)
    val tvTitle1: TextView = root.requireViewById(R.id.tv_title1)
    val imgCross: View = root.requireViewById(R.id.img_cross)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySubscriptionBinding(inflater.inflate(R.layout.activity_subscription, null, false) as LinearLayout)
    }
}
