/*
 * Keeps the action mode's views, popup and fade animator in one holder. A listener reaches that
 * holder to finish the bar's fade out.
 */
package appcompatimpl

import android.view.View
import android.view.Window
import android.widget.PopupWindow
import androidx.appcompat.view.ActionMode
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.ui3.CardHolder

/** The AppCompat delegate's action-mode state (AppCompatDelegateImpl keeps it private). */
class MenuHost(@JvmField val window: Window) {
    @JvmField var subDecor: View? = null
    @JvmField var actionModePopup: PopupWindow? = null
    @JvmField var showActionModePopup: Runnable? = null
    @JvmField var actionModeView: View? = null
    @JvmField var fadeAnimator: ViewPropertyAnimatorCompat? = null
    @JvmField var actionMode: ActionMode? = null

    fun updateBackInvokedCallback() {}
}

/** Ends the action mode bar's fade out: hides the bar and forgets the animator. */
class ActionModeFadeListener(@JvmField val holder: CardHolder, @JvmField val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        // The holder's secondary must be a MenuHost, or the cast throws ClassCastException when
        // the fade ends.
        val host = holder.secondary as MenuHost
        host.actionModeView?.visibility = View.GONE
        host.actionModePopup?.dismiss()
        // The listener is detached before the animator reference is dropped, so this end step does
        // not run again for that animator.
        host.fadeAnimator?.setListener(null)
        host.fadeAnimator = null
    }
}
