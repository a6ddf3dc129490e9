/*
 * Runs one of three deferred UI actions chosen by kind. Depending on the kind, value is passed to
 * the side sheet, used as a slider index, or used as a button key. The two-argument constructor
 * fixes kind 2, which takes the default branch and re-enables a locked button.
 */
package app.motion

import android.view.View
import app.slider.SliderController
import app.ui.ViewExtensions
import app.view2.AppUtils
import com.google.android.material.sidesheet.SideSheetBehavior

class ActionRunnable(val target: Any?, val value: Int, val kind: Int): Runnable {

    constructor(view: View, value: Int) : this(view, value, 2)

    override fun run() {
        when (kind) {
            0 -> {
                val behavior: SideSheetBehavior<*> = target as SideSheetBehavior<*>
                val view = behavior.p.get() as View?
                if (view != null) {
                    behavior.y(view, value, false)
                }
                return
            }
            1 -> {
                val controller: SliderController = target as SliderController
                controller.setIndex(value)
                return
            }
            else -> {
                val view: View = target as View
                // Unlock the button and reset its counter
                ViewExtensions.lockedButtons.put(value, false)
                ViewExtensions.buttonCounters.put(value, 0)
                // The lock and counter are reset before the toast is attempted, so a failing toast
                // is swallowed without undoing the unlock.
                try {
                    AppUtils.showToast(view.getContext(), "Button is available again")
                    return
                } catch (e: Exception) {
                    return
                }
            }
        }
    }
}
