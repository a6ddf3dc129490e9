/*
 * Handles animation events for many unrelated targets through one listener, with kind choosing the
 * target type and the steps to run. On end, most kinds restore the target's resting state
 * (translation, clip bounds, tint, offsets) or fire a follow-up such as a fade-out or swipe
 * callback. Kinds 5 and 7 also act on start, and kinds 7 and 9 also act on cancel; other kinds
 * fall back to the adapter's empty defaults there. The one-argument View constructor selects kind
 * 1.
 */
package app.motion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.drawable.AnimatedIconDrawable
import app.fade.FadeHolder
import androidx.core.graphics.drawable.DrawableCompat
import app.slide.SlideController
import app.swipe.SwipeCardView
import app.tint.TintCallback
import app.toggle.ToggleSwitchView
import app.transition.TransitionRunner
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior

class SwitchAnimatorListener(val target: Any?, val kind: Int): AnimatorListenerAdapter() {

    /**
     * Animator also reports onAnimationEnd after a cancel, so kinds 7 and 9 repeat here what their
     * end branches do; running both leaves the same state.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            7 -> {
                val toggleView: ToggleSwitchView = target as ToggleSwitchView
                toggleView.setEnabled(true)
                toggleView.toggleButton.setEnabled(true)
                return
            }
            9 -> {
                val layout: ActionBarOverlayLayout = target as ActionBarOverlayLayout
                layout.topAnimator = null
                layout.k = false
                return
            }
            else -> {
                super.onAnimationCancel(animation)
                return
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val sideSheetBehavior: SideSheetBehavior<*> = target as SideSheetBehavior<*>
                // Passes 5 to w, then asks the held view to lay out again; both the reference and
                // its view are checked because either may be null.
                sideSheetBehavior.w(5)
                val viewRef = sideSheetBehavior.p
                if (viewRef != null && viewRef.get() != null) {
                    (sideSheetBehavior.p.get() as View).requestLayout()
                }
                return
            }
            1 -> {
                val view: View = target as View
                view.setTranslationY(0.0f)
                // Clearing translation and clip bounds returns the view to an untranslated,
                // unclipped state.
                view.setClipBounds(null)
                return
            }
            2 -> {
                val holder: FadeHolder = target as FadeHolder
                // prepare is called first and fadeOut is started afterwards, chaining the fade-out
                // to the end of this animation.
                holder.prepare()
                holder.fadeOut.start()
                return
            }
            3 -> {
                val cardView: SwipeCardView = target as SwipeCardView
                val callback = cardView.swipeOutCallback
                if (callback != null) {
                    callback.invoke()
                }
                return
            }
            4 -> {
                val runner: TransitionRunner = target as TransitionRunner
                runner.finish()
                // Removing this listener keeps finish from running again if the same animator is
                // started later.
                animation.removeListener(this)
                return
            }
            5 -> {
                val drawable: AnimatedIconDrawable = target as AnimatedIconDrawable
                // Iterates over a copy, so callbacks that change drawable.callbacks during the
                // loop do not disturb it; when several owners have tint lists, the last one
                // applied wins.
                val callbacks = ArrayList(drawable.callbacks)
                var i = 0
                val size = callbacks.size
                while (i < size) {
                    val owner = (callbacks[i] as TintCallback).owner
                    val tintList = owner.iconTintList
                    if (tintList != null) {
                        // Restores the full tint list so the drawable follows state changes again,
                        // replacing the single color fixed at start.
                        DrawableCompat.setTintList(drawable, tintList)
                    }
                    i++
                }
                return
            }
            6 -> {
                val behavior: HideBottomViewOnScrollBehavior<*> = target as HideBottomViewOnScrollBehavior<*>
                behavior.h = null
                return
            }
            7 -> {
                val toggleView: ToggleSwitchView = target as ToggleSwitchView
                toggleView.setEnabled(true)
                toggleView.toggleButton.setEnabled(true)
                return
            }
            8 -> {
                val bottomSheetBehavior: BottomSheetBehavior<*> = target as BottomSheetBehavior<*>
                // Uses the same pattern as kind 0 for the bottom sheet: I(5), then a relayout of
                // the view held in U_3 if it is still present.
                bottomSheetBehavior.I(5)
                val viewRef = bottomSheetBehavior.U_3
                if (viewRef != null && viewRef.get() != null) {
                    (bottomSheetBehavior.U_3.get() as View).requestLayout()
                }
                return
            }
            9 -> {
                val layout: ActionBarOverlayLayout = target as ActionBarOverlayLayout
                layout.topAnimator = null
                layout.k = false
                return
            }
            else -> {
                // Default for any kind outside 0 to 9: resets both the content translation and the
                // controller offset to zero.
                val controller: SlideController = target as SlideController
                controller.contentView.setTranslationY(0.0f)
                controller.setOffset(0.0f)
                return
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            5 -> {
                val drawable: AnimatedIconDrawable = target as AnimatedIconDrawable
                val callbacks = ArrayList(drawable.callbacks)
                var i = 0
                val size = callbacks.size
                while (i < size) {
                    val owner = (callbacks[i] as TintCallback).owner
                    val tintList = owner.iconTintList
                    if (tintList != null) {
                        // Pins the tint to the owner's color for iconState, falling back to the
                        // list's default color when that state has no entry.
                        DrawableCompat.setTint(drawable, tintList.getColorForState(owner.iconState, tintList.getDefaultColor()))
                    }
                    i++
                }
                return
            }
            7 -> {
                val toggleView: ToggleSwitchView = target as ToggleSwitchView
                // Disabling the switch and its button blocks taps during the animation until end
                // or cancel re-enables them.
                toggleView.setEnabled(false)
                toggleView.toggleButton.setEnabled(false)
                return
            }
            else -> {
                super.onAnimationStart(animation)
                return
            }
        }
    }

    constructor(view: View) : this(view, 1)
}
