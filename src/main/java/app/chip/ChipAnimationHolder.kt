/*
 * Pairs a drawable with the fraction, starting at 0, of the animation that fades it in.
 */
package app.chip

import android.graphics.drawable.Drawable

/** A chip's drawable faded in by AnimatorUpdater kind 2, with the animation's current fraction. */
class ChipAnimationHolder(val drawable: Drawable) {
    var fraction = 0f
}
