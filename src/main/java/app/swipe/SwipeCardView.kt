/*
 * A FrameLayout that holds an optional swipe-out hook, which is null until someone sets it.
 */
package app.swipe

import android.content.Context
import android.widget.FrameLayout

/** A card that can be swiped away; [swipeOutCallback] runs once it is gone. */
open class SwipeCardView(context: Context) : FrameLayout(context) {
    var swipeOutCallback: (() -> Unit)? = null
}
