/*
 * Base for animated icons; callbacks is a list of untyped entries.
 */
package app.drawable

import android.graphics.drawable.Drawable

/** An animated icon that tells its callbacks when its animation starts and ends. */
abstract class AnimatedIconDrawable : Drawable() {
    val callbacks = ArrayList<Any>()
}
