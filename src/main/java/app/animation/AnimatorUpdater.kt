/*
 * Routes per-frame animation values to one of several targets, with kind choosing the target type
 * and the property to set. Kinds 0 to 3 read animatedValue, so the animator's value type must
 * match: Float for kinds 0 to 2 and Int for kind 3. The default branch ignores the value and uses
 * animatedFraction. A target whose type does not fit its kind throws ClassCastException on the
 * first frame.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import app.chip.ChipAnimationHolder
import app.fade.FadeHolder
import app.ui.views.ProgressRingView
import app.ui.views.ScrollableView
import com.google.android.gms.internal.ads.Hj

class AnimatorUpdater(val target: Any?, val kind: Int): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val hj: Hj = target as Hj
                val scale = animation.animatedValue as Float
                (hj.c as View).setScaleX(scale)
                val view = hj.c as View
                view.setScaleY(scale)
                view.setScaleX(scale)
                view.setScaleY(scale)
                return
            }
            1 -> {
                val holder: FadeHolder = target as FadeHolder
                val value = animation.animatedValue as Float
                holder.view.alpha = value
                return
            }
            2 -> {
                val holder: ChipAnimationHolder = target as ChipAnimationHolder
                val floatAnimation = animation.animatedValue as Float
                // Maps the 0..1 float onto the drawable's 0..255 alpha range; toInt truncates, so
                // 0.5 gives 127.
                holder.drawable.alpha = (255.0f * floatAnimation).toInt()
                holder.fraction = floatAnimation
                return
            }
            3 -> {
                val item: ScrollableView = target as ScrollableView
                val intAnimation = animation.animatedValue as Int
                // Scrolls horizontally only; the y offset stays pinned at 0.
                item.scrollTo(intAnimation, 0)
                return
            }
            else -> {
                val ringView: ProgressRingView = target as ProgressRingView
                // Inverts progress so the ring fades out: at fraction 0.25, alphaFraction becomes
                // 0.75.
                ringView.alphaFraction = 1.0f - animation.animatedFraction
                ringView.postInvalidateOnAnimation()
                return
            }
        }
    }
}
