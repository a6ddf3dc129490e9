/*
 * A plan list that keeps its own selection. A tap stores the plan's key, rebinds every row and
 * passes the plan to onSubscriptionListener.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.plans.PlanItem

/**
 * The plans the user picks from on the pro screen. A click selects the plan and tells
 * onSubscriptionListener; the yearly plan is selected at first.
 */
class SubscriptionListAdapter(diffCallback: ItemDiffCallback) : ListAdapter<PlanItem, PlanViewHolder>(diffCallback) {

    var onSubscriptionListener: ((Any?) -> Any)? = null

    /** The plan the user is subscribed to; empty without a subscription. */
    var currentSubscribedPackage: String = ""

    var mode: Int = 0

    /**
     * Starts as "yearly", so before any tap the plan with that key, if present, is drawn selected.
     */
    private var selectedKey = "yearly"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlanViewHolder(parent)

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, item.key == selectedKey)
        holder.itemView.setOnClickListener {
            selectedKey = item.key
            notifyDataSetChanged()
            // The listener's return value is ignored.
            onSubscriptionListener?.invoke(item)
        }
    }
}
