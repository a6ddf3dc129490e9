/*
 * Both methods make the same call under two names. It searches the view's children and their
 * descendants, not the view itself, and returns null when nothing matches or the view has no
 * children.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The hand-written bindings' view lookup: ViewBindings.findChildViewById. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildView(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
