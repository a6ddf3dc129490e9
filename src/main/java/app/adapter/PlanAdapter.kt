/*
 * A ListAdapter of plans diffed by key. Selection is drawn from selectedKey, while clicks only
 * report the plan.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.plans.PlanItem

/** A list of plans with the plan of selectedKey drawn selected; a click calls onClick. */
class PlanAdapter(private val onClick: (PlanItem) -> Unit) : ListAdapter<PlanItem, PlanViewHolder>(ItemDiffCallback(1)) {

    /**
     * Setting this alone redraws nothing; rows show the new key only when they are rebound.
     */
    var selectedKey: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlanViewHolder(parent)

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, item.key == selectedKey)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
