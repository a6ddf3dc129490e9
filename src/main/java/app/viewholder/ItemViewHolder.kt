/*
 * Wraps a list row view. Reading binding before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.GoogleAdTextHolder

/** Holder of a dialog list row; the adapter sets its binding right after creating it. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: GoogleAdTextHolder
}
