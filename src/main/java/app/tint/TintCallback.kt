/*
 * Binds to an owner that exposes its icon's tint list and current drawable state.
 */
package app.tint

import android.content.res.ColorStateList

/** Tints the icon of [owner] while it animates. */
class TintCallback(val owner: Owner) {
    interface Owner {
        val iconTintList: ColorStateList?
        val iconState: IntArray
    }
}
