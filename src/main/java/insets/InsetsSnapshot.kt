/*
 * Wraps WindowInsetsCompat for an insets listener: a reader for the bottom inset and a lookup by
 * type through InsetsImpl.
 */
package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import geometry.EdgeInsets

/** Window insets as the bottom sheet's insets listener reads them. */
class InsetsSnapshot(@JvmField val compat: WindowInsetsCompat) {
    @JvmField val impl = InsetsImpl(compat)

    /**
     * The bottom edge of the system window insets, for example the height of a bottom navigation
     * bar.
     */
    fun bottomInset(): Int = compat.systemWindowInsetBottom
}

/** The insets of one type mask (7 = system bars, 32 = mandatory system gestures). */
class InsetsImpl(private val compat: WindowInsetsCompat) {
    /**
     * Masks can be OR-ed together: 7 or 32 returns, for each edge, the largest inset among those
     * types.
     */
    fun getInsets(typeMask: Int): EdgeInsets = compat.getInsets(typeMask)
}

/** Told of a view's window insets. */
interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot
}
