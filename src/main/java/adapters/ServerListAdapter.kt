/*
 * Binds language rows to a RecyclerView. A tapped row becomes the only selection, every row is
 * rebound, and the caller gets that row's code and name.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import models.LanguageItem

/**
 * The language list: each row shows a flag and a name, the selected code is marked, and a tap
 * selects that row and reports its code and name to onSelect.
 */
class ServerListAdapter(
    private val items: List<LanguageItem>,
    private val context: Context,
    private var selected: String,
    private val onSelect: (String, String) -> Unit
) : RecyclerView.Adapter<ServerListAdapter.LanguageViewHolder>() {

    /**
     * Looks up the three row views once per holder; requireViewById throws if the item layout
     * lacks any of them.
     */
    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.requireViewById(R.id.iv_language_flag)
        val name: TextView = view.requireViewById(R.id.tv_language_name)
        val check: ImageView = view.requireViewById(R.id.iv_language_selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.flag.setImageResource(item.flagRes)
        holder.name.text = item.name
        // A row is marked only when its code equals selected exactly, so rows sharing a code are
        // all marked together.
        val isSelected = item.code == selected
        // INVISIBLE rather than GONE keeps the check's space, so the row layout does not shift
        // when the mark moves.
        holder.check.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = isSelected
        holder.itemView.setOnClickListener {
            selected = item.code
            // Rebinding every row is what clears the old mark: picking "de" after "en" redraws the
            // "en" row with its check hidden.
            notifyDataSetChanged()
            onSelect(item.code, item.name)
        }
    }
}
