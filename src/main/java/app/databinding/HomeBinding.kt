/*
 * Inflates the notification dialog layout and looks up each of its views by id once, so callers
 * reach them as fields. The views of the action-button include are grouped in ActionButton, whose
 * root is the include's layout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.superFastVpnLite.R

/** The views of the home screen's notification dialog (layout/home.xml). */
class HomeBinding(
    val root: View,
    val btnCancel: View,
    val ivIcon: ImageView,
    val pbLoading: ProgressBar,
    val tvCounter: TextView,
    val tvNotificationTitle: TextView,
    val tvNotificationSubtitle: TextView,
    val btnAction: ActionButton,
) {
    /** The action button and the layout holding it. */
    class ActionButton(val root: View, val btnAction: Button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeBinding {
            // With attachToParent true, inflate returns parent rather than the new view, so root
            // is then the parent and the lookups search all of it.
            val root = inflater.inflate(R.layout.home, parent, attachToParent)
            // requireViewById throws IllegalArgumentException when an id is missing, so a layout
            // change fails here rather than later.
            return HomeBinding(
                root,
                ViewCompat.requireViewById(root, R.id.btnCancel),
                ViewCompat.requireViewById(root, R.id.ivIcon),
                ViewCompat.requireViewById(root, R.id.pbLoading),
                ViewCompat.requireViewById(root, R.id.tvCounter),
                ViewCompat.requireViewById(root, R.id.tvNotificationTitle),
                ViewCompat.requireViewById(root, R.id.tvNotificationSubtitle),
                ActionButton(ViewCompat.requireViewById(root, R.id.actionButtonLayout), ViewCompat.requireViewById(root, R.id.btnAction)),
            )
        }
    }
}
