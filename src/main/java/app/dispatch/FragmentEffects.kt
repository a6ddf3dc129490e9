/*
 * Small holders for a fragment transaction's effects, plus a helper that finds where a view sits
 * on screen. FragmentOperation keeps the effects still pending, and completing an effect that is
 * not in the set changes nothing.
 */
package app.dispatch

import androidx.fragment.app.Fragment

/** A fragment's pending state change; completeSpecialEffect(effect) marks one of its special effects done. */
class FragmentOperation(@JvmField val fragment: Fragment) {
    private val pendingEffects = HashSet<Any>()

    fun completeSpecialEffect(effect: Any) {
        pendingEffects.remove(effect)
    }
}

/** A special effect's info: the operation it runs for. */
class EffectInfo(@JvmField val operation: FragmentOperation)

/** An animation effect of a fragment transaction. */
class AnimationEffect(@JvmField val info: EffectInfo)

/** A transition effect of a fragment transaction: isPop = whether it runs for a pop. */
class TransitionEffect(@JvmField val isPop: Boolean)

/** Fragment transition helpers. */
object FragmentTransitions {
    /** Puts view's bounds on screen (after transformations) into epicenter; nothing while detached. */
    @JvmStatic
    fun getBoundsOnScreen(view: android.view.View, epicenter: android.graphics.Rect) {
        // Detached views have no screen position, so epicenter keeps its old value.
        if (!view.isAttachedToWindow) return
        val rect = android.graphics.RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        // The view's size goes through its own transform, then left and top move it into parent
        // coordinates.
        view.matrix.mapRect(rect)
        rect.offset(view.left.toFloat(), view.top.toFloat())
        var parent = view.parent
        // The walk stops at the first parent that is not a View; each ancestor removes its scroll,
        // applies its matrix and adds its offset.
        while (parent is android.view.View) {
            rect.offset(-parent.scrollX.toFloat(), -parent.scrollY.toFloat())
            parent.matrix.mapRect(rect)
            rect.offset(parent.left.toFloat(), parent.top.toFloat())
            parent = parent.parent
        }
        val loc = IntArray(2)
        view.rootView.getLocationOnScreen(loc)
        rect.offset(loc[0].toFloat(), loc[1].toFloat())
        // Example: a 100×50 view at left 10, top 20, in an untransformed root scrolled 5 down and
        // placed at (0, 80) on screen, gives (10, 95, 110, 145).
        epicenter.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
    }
}
