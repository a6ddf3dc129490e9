/*
 * Opens FaqHelpActivity through its lifecycle and checks, by view id, that seven questions show
 * with closed answers, that a tap on a question opens its answer and turns its arrow while the
 * others stay closed, that a second tap closes it, and that the toolbar back finishes the screen.
 */
package com.app.superFastVpnLite.feature.faqs

import android.view.View
import com.app.superFastVpnLite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The FAQ: seven questions with their answers hidden; a tap shows an answer, another hides it; back closes. */
@RunWith(RobolectricTestRunner::class)
class FaqHelpActivityTest {

    @Test
    fun questionExpandsAndCollapsesAndBackCloses() {
        val activity = Robolectric.buildActivity(FaqHelpActivity::class.java).setup().get()
        val questions = listOf(R.id.q1_layout, R.id.q2_layout, R.id.q3_layout, R.id.q4_layout, R.id.q5_layout, R.id.q6_layout, R.id.q7_layout)
        val answers = listOf(R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5, R.id.answer6, R.id.answer7)
        questions.forEach { assertEquals(View.VISIBLE, activity.findViewById<View>(it)!!.visibility) }
        answers.forEach { assertEquals(View.GONE, activity.findViewById<View>(it)!!.visibility) }

        activity.findViewById<View>(R.id.q3_layout)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.answer3)!!.visibility)
        // 180 degrees is the arrow's turned position for an open answer.
        assertEquals(180f, activity.findViewById<View>(R.id.arrow3)!!.rotation)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.answer2)!!.visibility)

        // The same question again, so the toggle closes what it opened.
        activity.findViewById<View>(R.id.q3_layout)!!.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.answer3)!!.visibility)

        activity.findViewById<View>(R.id.iv_toolbar_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
