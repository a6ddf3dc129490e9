/*
 * Reads and writes CardView and BottomSheetBehavior members that are not public, through Java
 * reflection. Each access looks the member up by its declared name, makes it accessible, and then
 * gets, sets or invokes it. Nothing is cached, so every property read or write repeats the lookup.
 * If the library class does not declare a name, the access throws NoSuchFieldException or
 * NoSuchMethodException. Reading a field with the wrong primitive getter throws
 * IllegalArgumentException.
 */
package app.ui3

import android.graphics.Rect
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetBehavior

// The library members the merged CardHolder/ComponentHolder roles read under their release names,
// where the library keeps them package-private or private.

private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/** CardView's shadow bounds (mShadowBounds). */
internal val CardView.e: Rect get() = field(CardView::class.java, "mShadowBounds").get(this) as Rect

/** CardView's content padding (mContentPadding). */
internal val CardView.d: Rect get() = field(CardView::class.java, "mContentPadding").get(this) as Rect

/** CardView's own padding, past its setPadding that ignores callers (the access$001 bridge to super.setPadding). */
internal fun cardViewSetPadding(cardView: CardView, left: Int, top: Int, right: Int, bottom: Int) {
    // The method is invoked with a null receiver, so it must be static. It takes the card first,
    // then left, top, right and bottom.
    CardView::class.java.getDeclaredMethod("access\$001", CardView::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java)
        .apply { isAccessible = true }
        .invoke(null, cardView, left, top, right, bottom)
}

/**
 * Fields are looked up on BottomSheetBehavior itself, so a field declared only in a subclass is
 * not found. The boolean properties below use this same lookup and then read with getBoolean.
 */
private fun BottomSheetBehavior<*>.intField(name: String) = field(BottomSheetBehavior::class.java, name)

/** insetTop */
internal var BottomSheetBehavior<*>.w: Int
    get() = intField("insetTop").getInt(this)
    set(value) = intField("insetTop").setInt(this, value)

/** insetBottom */
internal var BottomSheetBehavior<*>.v: Int
    get() = intField("insetBottom").getInt(this)
    set(value) = intField("insetBottom").setInt(this, value)

/** gestureInsetBottom */
internal var BottomSheetBehavior<*>.m: Int
    get() = intField("gestureInsetBottom").getInt(this)
    set(value) = intField("gestureInsetBottom").setInt(this, value)

/** paddingBottomSystemWindowInsets */
internal val BottomSheetBehavior<*>.o: Boolean get() = intField("paddingBottomSystemWindowInsets").getBoolean(this)

/** paddingLeftSystemWindowInsets */
internal val BottomSheetBehavior<*>.p: Boolean get() = intField("paddingLeftSystemWindowInsets").getBoolean(this)

/** paddingRightSystemWindowInsets */
internal val BottomSheetBehavior<*>.q: Boolean get() = intField("paddingRightSystemWindowInsets").getBoolean(this)

/** marginLeftSystemWindowInsets */
internal val BottomSheetBehavior<*>.s: Boolean get() = intField("marginLeftSystemWindowInsets").getBoolean(this)

/** marginRightSystemWindowInsets */
internal val BottomSheetBehavior<*>.t: Boolean get() = intField("marginRightSystemWindowInsets").getBoolean(this)

/** marginTopSystemWindowInsets */
internal val BottomSheetBehavior<*>.u: Boolean get() = intField("marginTopSystemWindowInsets").getBoolean(this)

/** updatePeekHeight(false) */
internal fun BottomSheetBehavior<*>.O() {
    // Boolean::class.java is the primitive boolean type, so this finds the one-boolean overload
    // and calls it on this behaviour with false.
    BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.java)
        .apply { isAccessible = true }
        .invoke(this, false)
}
