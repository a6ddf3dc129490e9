/*
 * Inflates one plan row and fills its title from a string resource and its price from the given
 * text.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.plans.PlanItem
import com.app.superFastVpnLite.R

/** A plan row: its title and price; the selected row is drawn selected. */
class PlanViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false)) {

    /**
     * requireViewById throws at construction if item_plan lacks either view.
     */
    private val title: TextView = itemView.requireViewById(R.id.plan_title)
    private val price: TextView = itemView.requireViewById(R.id.plan_price)

    fun bind(item: PlanItem, selected: Boolean) {
        title.setText(item.titleRes)
        price.text = item.price
        // isSelected sets the view's selected state, which state-list drawables in the row can
        // react to.
        itemView.isSelected = selected
    }
}
