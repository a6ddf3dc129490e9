/*
 * Shows a screen of seven question-and-answer rows. onCreate inflates activity_faq_help, looks up
 * every child it needs by id, and packs the answer texts, arrows, toolbar and question layouts
 * into a FaqBinding before it calls setContentView. Each of the seven question layouts then gets a
 * FaqQuestionClickListener built from this activity, the same binding and a number from 0 to 6 in
 * q1-to-q7 order, so the behaviour of a tap lives in that listener. All lookups must succeed
 * before anything is shown, and the first missing id ends onCreate with an exception.
 */
package com.app.superFastVpnLite.feature.faqs

import actions.ActivityClickAction
import app.ui2.FaqBinding
import com.app.superFastVpnLite.R
import faq.FaqQuestionClickListener
import app.ui.ViewExtensions
import views.ViewFinder

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.internal.ads.Nb

import dagger.hilt.android.AndroidEntryPoint

import base.BaseActivity

/**
 * Holds the binding and seven expand flags. The flags start false, and nothing in this class
 * changes them.
 */
@AndroidEntryPoint
class FaqHelpActivity : BaseActivity() {

    /**
     * Null until onCreate builds it. After that it is never null, because a failed build throws
     * instead of assigning.
     */
    private var binding: FaqBinding? = null

    @JvmField
    var q1Expanded = false

    @JvmField
    var q2Expanded = false

    @JvmField
    var q3Expanded = false

    @JvmField
    var q4Expanded = false

    @JvmField
    var q5Expanded = false

    @JvmField
    var q6Expanded = false

    @JvmField
    var q7Expanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and with attachToRoot false, so the whole view tree exists,
        // detached, for the lookups below before setContentView runs.
        val view = layoutInflater.inflate(R.layout.activity_faq_help, null, false)
        // Id of the last looked-up view; reported when a required view is missing
        var id = 0
        // The labelled run block returns null at the first lookup that finds nothing, so no later
        // id is tried and id still holds the missing one. The elvis after the block turns that
        // null into a NullPointerException. For example, if arrow3 is absent, the message carries
        // the resource name of R.id.arrow3.
        val inflated = run bind@{
            id = R.id.answer1
            val answer1 = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.answer2
            val answer2 = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.answer3
            val answer3 = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.answer4
            val answer4 = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.answer5
            val answer5 = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.answer6
            val answer6 = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.answer7
            val answer7 = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.arrow1
            val arrow1 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.arrow2
            val arrow2 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.arrow3
            val arrow3 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.arrow4
            val arrow4 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.arrow5
            val arrow5 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.arrow6
            val arrow6 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.arrow7
            val arrow7 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            // The iv_faq images are looked up only to require that they exist. Their results are
            // dropped and they are not put in the binding, but a missing one still aborts
            // onCreate.
            id = R.id.iv_faq1
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.iv_faq2
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.iv_faq3
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.iv_faq4
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.iv_faq5
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.iv_faq6
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.iv_faq7
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.include_toolbar
            val toolbarView = ViewFinder.findChildViewById(view, id) as View? ?: return@bind null
            // The included toolbar root is passed to Nb.m, and the result becomes the binding's
            // toolbar argument.
            val toolbar = Nb.m(toolbarView)
            id = R.id.q1_layout
            val q1Layout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.q2_layout
            val q2Layout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.q3_layout
            val q3Layout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.q4_layout
            val q4Layout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.q5_layout
            val q5Layout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.q6_layout
            val q6Layout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.q7_layout
            val q7Layout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            // Like the iv_faq images, the question texts are only required to exist and are not
            // kept.
            id = R.id.tv_question1
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tv_question2
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tv_question3
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tv_question4
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tv_question5
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tv_question6
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tv_question7
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            // The root must be a ConstraintLayout. Any other root type throws ClassCastException
            // here, inside the block, instead of the missing-view exception.
            val root = view as ConstraintLayout
            // Argument order must match the FaqBinding constructor: root, seven answers, seven
            // arrows, toolbar, then seven question layouts.
            FaqBinding(
                root, answer1, answer2, answer3, answer4,
                answer5, answer6, answer7, arrow1, arrow2,
                arrow3, arrow4, arrow5, arrow6, arrow7,
                toolbar, q1Layout, q2Layout, q3Layout, q4Layout,
                q5Layout, q6Layout, q7Layout
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = inflated
        // Runs only after the binding succeeded, so a layout that lacks a required view never
        // reaches the screen.
        setContentView(view)

        // Sets R.string.faq as the text of toolbar.e and attaches an ActivityClickAction with
        // argument 6 to toolbar.b. Both casts throw ClassCastException if those members hold other
        // view types.
        binding?.toolbar?.let { toolbar ->
            (toolbar.e as AppCompatTextView).text = getString(R.string.faq)
            ViewExtensions.setOnClick(ActivityClickAction(this, 6), toolbar.b as AppCompatImageView)
        }
        // All seven listeners share one binding and differ only by the number, 0 for q1Layout up
        // to 6 for q7Layout. Keep these numbers in step with the rows when adding or moving
        // questions.
        binding?.let { faq ->
            ViewExtensions.setOnClick(FaqQuestionClickListener(this, faq, 0), faq.q1Layout)
            ViewExtensions.setOnClick(FaqQuestionClickListener(this, faq, 1), faq.q2Layout)
            ViewExtensions.setOnClick(FaqQuestionClickListener(this, faq, 2), faq.q3Layout)
            ViewExtensions.setOnClick(FaqQuestionClickListener(this, faq, 3), faq.q4Layout)
            ViewExtensions.setOnClick(FaqQuestionClickListener(this, faq, 4), faq.q5Layout)
            ViewExtensions.setOnClick(FaqQuestionClickListener(this, faq, 5), faq.q6Layout)
            ViewExtensions.setOnClick(FaqQuestionClickListener(this, faq, 6), faq.q7Layout)
        }
    }
}
