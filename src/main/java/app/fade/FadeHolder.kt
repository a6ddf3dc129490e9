/*
 * Owns one fade-out animator for a view, made once and reused.
 */
package app.fade

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/** A view whose alpha a fade animation drives (AnimatorUpdater kind 1). */
class FadeHolder(val view: View) {
    /** Fades the view out; SwitchAnimatorListener kind 2 starts it when the previous animation ends. */
    val fadeOut: Animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)

    /** Makes the view opaque again before the next fade-out. */
    fun prepare() {
        // The animator leaves alpha at 0 when it ends, so this shows the view again.
        view.alpha = 1f
    }
}
