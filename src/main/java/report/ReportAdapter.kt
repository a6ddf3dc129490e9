/*
 * Shows a fixed list of report items, one row inflated from item_report per item, in list order.
 * The list is held by reference, not copied, so changes made to it later appear only after the
 * adapter is notified.
 */
package report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import model.ReportItem

/** The rows of the connection report: icon, label and value. */
class ReportAdapter(private val items: List<ReportItem>) : RecyclerView.Adapter<ReportAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if item_report lacks any of these three ids.
         */
        val icon: ImageView = view.findViewById(R.id.iv_report_icon)!!
        val label: TextView = view.findViewById(R.id.tv_report_label)!!
        val value: TextView = view.findViewById(R.id.tv_report_value)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_report, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position is always below getItemCount, which is the list's size.
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        // The labels come as string resource ids written as digits; other text is shown as it is.
        holder.label.text = item.title?.toIntOrNull()?.let { holder.itemView.context.getString(it) } ?: item.title
        holder.value.text = item.value
    }
}
