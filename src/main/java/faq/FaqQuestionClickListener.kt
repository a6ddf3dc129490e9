/*
 * Expands or collapses one of seven FAQ answers. The open state lives in per-question flags on the
 * activity rather than in the listener, so each click reads the state the last click left.
 */
package faq

import android.view.View
import app.ui2.FaqBinding
import com.app.superFastVpnLite.feature.faqs.FaqHelpActivity

/** Click on FAQ question index (0..6): shows or hides its answer and turns its arrow. */
class FaqQuestionClickListener(
    private val activity: FaqHelpActivity,
    private val binding: FaqBinding,
    private val index: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Each branch first flips its flag and then passes the new value to toggle, so the views
        // always follow the flag. Any index outside 0..5 falls to the else branch and acts on
        // question 7.
        when (index) {
            0 -> { activity.q1Expanded = !activity.q1Expanded; toggle(binding.answer1, binding.arrow1, activity.q1Expanded) }
            1 -> { activity.q2Expanded = !activity.q2Expanded; toggle(binding.answer2, binding.arrow2, activity.q2Expanded) }
            2 -> { activity.q3Expanded = !activity.q3Expanded; toggle(binding.answer3, binding.arrow3, activity.q3Expanded) }
            3 -> { activity.q4Expanded = !activity.q4Expanded; toggle(binding.answer4, binding.arrow4, activity.q4Expanded) }
            4 -> { activity.q5Expanded = !activity.q5Expanded; toggle(binding.answer5, binding.arrow5, activity.q5Expanded) }
            5 -> { activity.q6Expanded = !activity.q6Expanded; toggle(binding.answer6, binding.arrow6, activity.q6Expanded) }
            else -> { activity.q7Expanded = !activity.q7Expanded; toggle(binding.answer7, binding.arrow7, activity.q7Expanded) }
        }
    }

    private fun toggle(answer: View, arrow: View, expanded: Boolean) {
        // GONE rather than INVISIBLE, so a collapsed answer takes no space and the rows below it
        // move up.
        answer.visibility = if (expanded) View.VISIBLE else View.GONE
        // The rotation is set, not added, so the arrow only switches between 0 and 180 degrees
        // however often it is clicked.
        arrow.rotation = if (expanded) 180f else 0f
    }
}
