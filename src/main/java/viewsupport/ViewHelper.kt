/*
 * Keeps one animator per view in a WeakHashMap, so repeated animate calls on a view return the
 * same animator, and an entry is dropped once its view is otherwise unreachable.
 */
package viewsupport

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import java.util.WeakHashMap

/** ViewCompat's view animators. */
object ViewHelper {
    @JvmField val animatorMap = WeakHashMap<View, ViewPropertyAnimatorCompat>()

    @JvmStatic
    fun animate(view: View?): ViewPropertyAnimatorCompat = animatorMap.getOrPut(view) { ViewCompat.animate(view!!) }
}

/** ViewCompat's insets dispatch. */
object InsetsHelper {
    @JvmStatic
    fun requestApplyInsets(view: View?) {
        if (view != null) ViewCompat.requestApplyInsets(view)
    }
}
