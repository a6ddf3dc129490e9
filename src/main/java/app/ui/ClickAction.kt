/*
 * Runs the end step of a view animation, chosen by kind.
 */
package app.ui

import android.view.View

/**
 * End action of a view animation. Kind 0 scales the view back to full size after animateScaleDown.
 */
class ClickAction(private val view: View, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Both axes return to scale 1 over 80 ms. Other kinds do nothing.
            0 -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
        }
    }
}
