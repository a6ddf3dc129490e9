/*
 * Holds one row's card and its binding; binding is lateinit, so reading it before it is assigned
 * throws.
 */
package app.bririra.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelLazy
import com.google.android.material.card.MaterialCardView

/** Holder of one split-tunnelling app row (layout item_split_app). */
class AppViewHolder(card: MaterialCardView) : RecyclerView.ViewHolder(card) {
    lateinit var binding: ViewModelLazy
}
