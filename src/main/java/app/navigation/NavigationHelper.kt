/*
 * Adds dialog to the activity's supportFragmentManager under tag, which findFragmentByTag can
 * later match.
 */
package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object NavigationHelper {
    @JvmStatic
    fun show(activity: FragmentActivity, tag: String, dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, tag)
    }
}
