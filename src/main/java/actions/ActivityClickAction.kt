/*
 * A toolbar click that finishes the given activity, whatever view was clicked.
 */
package actions

import android.app.Activity
import android.view.View

/** Toolbar click of a screen; kind 6 (the FAQ screen's back button) finishes it. */
class ActivityClickAction(private val activity: Activity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
