/*
 * Exposes ConstraintLayout's State attribute array, and a ConstraintSet that copies constraints
 * from a live layout.
 */
package dotsindicator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** The attributes of a ConstraintLayout state (index 0 = android:id, 1 = constraints). */
object DotsIndicatorStyleable {
    @JvmField val state: IntArray = androidx.constraintlayout.widget.R.styleable.State
}

/** A ConstraintLayout state's constraints, copied from a layout. */
class LayoutConstraints : ConstraintSet() {
    /**
     * clone(layout) reads the current constraints of each child, so every child of layout needs an
     * id.
     */
    fun cloneFrom(layout: ConstraintLayout) = clone(layout)
}
