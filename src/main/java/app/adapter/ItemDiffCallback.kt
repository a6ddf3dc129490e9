/*
 * DiffUtil item callback for plans: identity by key, content by full equality.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import app.plans.PlanItem

/** Compares list items by kind: kind 1 compares plans by their product key. */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<PlanItem>() {

    override fun areItemsTheSame(oldItem: PlanItem, newItem: PlanItem): Boolean = oldItem.key == newItem.key

    /**
     * A plan with the same key but a changed price is rebound in place.
     */
    override fun areContentsTheSame(oldItem: PlanItem, newItem: PlanItem): Boolean = oldItem == newItem
}
