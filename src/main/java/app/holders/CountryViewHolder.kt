/*
 * Wraps a FrameLayout row; binding starts unassigned and throws if it is read before it is set.
 */
package app.holders

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ItemCountryBinding

/** Row holder of a country in the server list. */
class CountryViewHolder(root: FrameLayout) : RecyclerView.ViewHolder(root) {
    lateinit var binding: ItemCountryBinding
}
