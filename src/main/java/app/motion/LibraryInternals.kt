/*
 * Reaches private fields and methods of Material's side sheet, bottom sheet and hide-on-scroll
 * behaviors, and of AppCompat's ActionBarOverlayLayout, through Java reflection. Every access
 * looks the member up by name again and forces isAccessible. A renamed or removed member therefore
 * throws NoSuchFieldException or NoSuchMethodException at that call, not at startup. The viewRef
 * getters turn a null field into an empty WeakReference, so callers always get a reference, though
 * its get() may be null.
 */
package app.motion

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference

// The library listeners of this package reach members their libraries keep to themselves; these reach them by name.

private fun Any.field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/**
 * Methods are found by exact parameter types on owner itself, not on its superclasses. Primitives
 * need javaPrimitiveType, as the callers pass; the boxed Integer or Boolean class would fail the
 * lookup.
 */
private fun Any.call(owner: Class<*>, name: String, vararg args: Pair<Class<*>, Any?>): Any? =
    owner.getDeclaredMethod(name, *args.map { it.first }.toTypedArray()).apply { isAccessible = true }
        .invoke(this, *args.map { it.second }.toTypedArray())

/** SideSheetBehavior.viewRef. */
val SideSheetBehavior<*>.p: WeakReference<*>
    get() = field(SideSheetBehavior::class.java, "viewRef").get(this) as WeakReference<*>? ?: WeakReference(null)

/** SideSheetBehavior.setStateInternal. */
fun SideSheetBehavior<*>.w(state: Int) {
    call(SideSheetBehavior::class.java, "setStateInternal", Int::class.javaPrimitiveType!! to state)
}

/** SideSheetBehavior.startSettling. */
fun SideSheetBehavior<*>.y(child: View, state: Int, isReleasingView: Boolean) {
    // Types are listed in startSettling's declared order: View, int, boolean. Any other order
    // fails the lookup.
    call(
        SideSheetBehavior::class.java, "startSettling",
        View::class.java to child, Int::class.javaPrimitiveType!! to state, Boolean::class.javaPrimitiveType!! to isReleasingView
    )
}

/** BottomSheetBehavior.viewRef. */
val BottomSheetBehavior<*>.U_3: WeakReference<*>
    get() = field(BottomSheetBehavior::class.java, "viewRef").get(this) as WeakReference<*>? ?: WeakReference(null)

/** BottomSheetBehavior.setStateInternal. */
fun BottomSheetBehavior<*>.I(state: Int) {
    // Same lookup as w, but on the bottom sheet's own class.
    call(BottomSheetBehavior::class.java, "setStateInternal", Int::class.javaPrimitiveType!! to state)
}

/** HideBottomViewOnScrollBehavior.currentAnimator. */
var HideBottomViewOnScrollBehavior<*>.h: ViewPropertyAnimator?
    get() = field(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").get(this) as ViewPropertyAnimator?
    set(value) = field(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").set(this, value)

/** ActionBarOverlayLayout.mCurrentActionBarTopAnimator. */
var ActionBarOverlayLayout.topAnimator: ViewPropertyAnimator?
    get() = field(ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator").get(this) as ViewPropertyAnimator?
    set(value) = field(ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator").set(this, value)

/** ActionBarOverlayLayout.mAnimatingForFling. */
var ActionBarOverlayLayout.k: Boolean
    get() = field(ActionBarOverlayLayout::class.java, "mAnimatingForFling").getBoolean(this)
    set(value) = field(ActionBarOverlayLayout::class.java, "mAnimatingForFling").setBoolean(this, value)
