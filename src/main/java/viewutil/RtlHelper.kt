/*
 * True only when the view's resolved layout direction is right-to-left.
 */
package viewutil

import android.view.View
import androidx.core.view.ViewCompat

object RtlHelper {
    @JvmStatic
    fun isRtl(view: View): Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
}
