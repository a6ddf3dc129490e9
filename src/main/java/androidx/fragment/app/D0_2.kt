package androidx.fragment.app

/** A fragment's pending state change (c = the fragment); c(effect) marks one of its special effects done. */
class D0_2(@JvmField val c: Fragment) {
    private val pendingEffects = HashSet<Any>()

    fun c(effect: Any) {
        pendingEffects.remove(effect)
    }
}

/** A special effect's info: a = the operation it runs for. */
class EffectInfo(@JvmField val a: D0_2)

/** An animation effect of a fragment transaction: c = its info. */
class e_2(@JvmField val c: EffectInfo)

/** A transition effect of a fragment transaction: o = whether it runs for a pop. */
class n_2(@JvmField val o: Boolean)

/** Fragment transition helpers. */
object y0_2 {
    /** Puts view's bounds on screen (after transformations) into epicenter; nothing while detached. */
    @JvmStatic
    fun j(view: android.view.View, epicenter: android.graphics.Rect) {
        if (!view.isAttachedToWindow) return
        val rect = android.graphics.RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        view.matrix.mapRect(rect)
        rect.offset(view.left.toFloat(), view.top.toFloat())
        var parent = view.parent
        while (parent is android.view.View) {
            rect.offset(-parent.scrollX.toFloat(), -parent.scrollY.toFloat())
            parent.matrix.mapRect(rect)
            rect.offset(parent.left.toFloat(), parent.top.toFloat())
            parent = parent.parent
        }
        val loc = IntArray(2)
        view.rootView.getLocationOnScreen(loc)
        rect.offset(loc[0].toFloat(), loc[1].toFloat())
        epicenter.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
    }
}

/** The fragment's enter shared-element callback (package-private in Fragment). */
val Fragment.enterTransitionCallback: androidx.core.app.SharedElementCallback?
    get() = getEnterTransitionCallback()
