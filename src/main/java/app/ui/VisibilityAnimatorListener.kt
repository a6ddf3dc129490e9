/*
 * Sets the target view's final visibility from visibilityMode when an animation ends, then runs
 * the optional endAction. An Animator also calls onAnimationEnd after a cancel.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibilityAnimatorListener(
    val targetView: View,
    val endAction: (() -> Unit)?,
    val visibilityMode: Int // 0: VISIBLE, 1: GONE, other: INVISIBLE
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (visibilityMode) {
            0 -> targetView.visibility = View.VISIBLE
            1 -> targetView.visibility = View.GONE
            else -> targetView.visibility = View.INVISIBLE
        }
        endAction?.invoke()
    }
}
