/*
 * Shows six clickable RelativeLayout rows under a toolbar. onCreate inflates activity_feedback,
 * checks that every expected child id exists, and copies the rows, the toolbar and five views
 * named view1 to view5 into a FeedbackBinding before calling setContentView. Clicks go to
 * FeedbackOptionClickListener instances that differ only by a number: 0 for toolbar.b and 1 to 6
 * for the rows, so that listener decides what each tap does.
 */
package com.app.superFastVpnLite.feature.feedback

import binding.FeedbackBinding
import feedback.FeedbackOptionClickListener
import app.ui.ViewExtensions
import views.ViewFinder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.app.superFastVpnLite.R
import com.google.android.gms.internal.ads.Nb

import dagger.hilt.android.AndroidEntryPoint

import base.BaseActivity

@AndroidEntryPoint
class FeedbackActivity : BaseActivity() {

    /**
     * Null until onCreate. It is set only from a complete build, because a missing view throws
     * first.
     */
    private var binding: FeedbackBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // Id of the last looked-up view; reported when a required view is missing
        var id = 0
        // Stops at the first absent id by returning null from the labelled block. id still holds
        // that id, so the elvis below throws a NullPointerException naming it. For example, if
        // payment is missing, the message carries the resource name of R.id.payment and no later
        // lookup runs.
        val inflated = run bind@{
            id = R.id.auto_disconnect
            val autoDisconnect = ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.connection_btn
            val connectionBtn = ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.include_toolbar
            val toolbarView = ViewFinder.findChildViewById(view, id) as View? ?: return@bind null
            val toolbar = Nb.m(toolbarView)
            // The six iv_ images are only required to exist. The views found are discarded and are
            // not stored in the binding.
            id = R.id.iv_auto
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.iv_connection
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.iv_others
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.iv_payment
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.iv_speed
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.iv_streaming
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.others
            val others = ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.payment
            val payment = ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.slow_speed_btn
            val slowSpeedBtn = ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.streaming
            val streaming = ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.view1
            val view1 = ViewFinder.findChildViewById(view, id) as View? ?: return@bind null
            id = R.id.view2
            val view2 = ViewFinder.findChildViewById(view, id) as View? ?: return@bind null
            id = R.id.view3
            val view3 = ViewFinder.findChildViewById(view, id) as View? ?: return@bind null
            id = R.id.view4
            val view4 = ViewFinder.findChildViewById(view, id) as View? ?: return@bind null
            id = R.id.view5
            val view5 = ViewFinder.findChildViewById(view, id) as View? ?: return@bind null
            // Only checks that the root is a LinearLayout, throwing ClassCastException otherwise.
            // The cast result is not kept.
            view as LinearLayout
            // Constructed with the argument 0, then filled field by field. Leaving a field out
            // here leaves it unset in the binding.
            val feedbackBinding = FeedbackBinding(0)
            feedbackBinding.autoDisconnect = autoDisconnect
            feedbackBinding.connectionBtn = connectionBtn
            feedbackBinding.toolbar = toolbar
            feedbackBinding.others = others
            feedbackBinding.payment = payment
            feedbackBinding.slowSpeedBtn = slowSpeedBtn
            feedbackBinding.streaming = streaming
            feedbackBinding.view1 = view1
            feedbackBinding.view2 = view2
            feedbackBinding.view3 = view3
            feedbackBinding.view4 = view4
            feedbackBinding.view5 = view5
            feedbackBinding
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = inflated
        // Called after the binding is complete, so a missing view fails before anything is
        // displayed.
        setContentView(view)

        binding?.let { feedback ->
            val toolbar = feedback.toolbar as Nb
            ViewExtensions.setOnClick(FeedbackOptionClickListener(this, 0), toolbar.b as AppCompatImageView)
            (toolbar.e as AppCompatTextView).setText(R.string.feedback)
            // Rows get 1 to 6 in this order: connectionBtn, slowSpeedBtn, autoDisconnect,
            // streaming, payment, others. The number is the only thing that tells these listeners
            // apart, so a reorder here changes what each row does.
            ViewExtensions.setOnClick(FeedbackOptionClickListener(this, 1), feedback.connectionBtn as RelativeLayout)
            ViewExtensions.setOnClick(FeedbackOptionClickListener(this, 2), feedback.slowSpeedBtn as RelativeLayout)
            ViewExtensions.setOnClick(FeedbackOptionClickListener(this, 3), feedback.autoDisconnect as RelativeLayout)
            ViewExtensions.setOnClick(FeedbackOptionClickListener(this, 4), feedback.streaming as RelativeLayout)
            ViewExtensions.setOnClick(FeedbackOptionClickListener(this, 5), feedback.payment as RelativeLayout)
            ViewExtensions.setOnClick(FeedbackOptionClickListener(this, 6), feedback.others as RelativeLayout)
        }
    }

}
