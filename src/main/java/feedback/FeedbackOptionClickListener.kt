/*
 * Turns one click into either closing the screen or a feedback e-mail call that carries the chosen
 * topic's text.
 */
package feedback

import android.view.View
import app.view2.sendFeedbackEmail
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.feedback.FeedbackActivity

/** Index 0 is the toolbar back button; 1..6 send feedback on that topic by e-mail. */
class FeedbackOptionClickListener(private val activity: FeedbackActivity, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Indexes outside 0..5 fall to the else branch and use the catch-all topic.
        val topic = when (index) {
            0 -> {
                // return leaves invoke here, so the back button never reaches the e-mail call.
                activity.finish()
                return
            }
            1 -> R.string.feedback_connection
            2 -> R.string.feedback_slow_speed
            3 -> R.string.feedback_auto_disconnect
            4 -> R.string.feedback_streaming
            5 -> R.string.feedback_payment
            else -> R.string.feedback_others
        }
        // getString resolves the resource id to text in the activity's current locale before it is
        // handed on.
        activity.sendFeedbackEmail(activity.getString(topic))
    }
}
