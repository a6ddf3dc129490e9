/*
 * Gives an activity a back callback that is enabled from the start, so it takes over the back
 * press from the activity's default.
 */
package app.subscription

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import app.tagged.ClickHandler

/**
 * Back on a screen, picked by kind. Kind 0 (the pro screen) closes it the way its close button
 * does: on to Home when it was opened from the splash or intro, else back. Other kinds finish the
 * screen.
 */
class BackPressCallback(private val activity: Activity, private val kind: Int = 0) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            // This builds a kind-2 ClickHandler on the spot and calls it with a null view, so both
            // exits share one path.
            0 -> ClickHandler(activity, 2, activity).invoke(null)
            else -> activity.finish()
        }
    }
}
