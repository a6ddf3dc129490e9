/*
 * Backs a searchable country list: a ListAdapter whose full row set lives in items, while the list
 * it shows can be a filtered subset. updateCountries replaces items and submits a copy. The filter
 * matches against items, so it finds nothing until countries have been loaded. Each created row
 * binds its title, divider and icon views into a holder. Binding a row loads its icon, sets its
 * title and attaches a kind-0 click listener that reports the chosen title through the callback.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import views.ViewFinder
import bindings.GoogleAdTextHolder
import app.countrypicker.CountrySelectionListener
import diff.ItemDiffCallback
import app.model.AppItem
import app.ui.ViewExtensions
import app.viewholder.ItemViewHolder
import com.app.superFastVpnLite.R
import com.bumptech.glide.Glide

class ItemAdapter(val appDialogCallback : CountrySelectionListener) :
    ListAdapter<AppItem, ItemViewHolder>(ItemDiffCallback(4)) {

    val items = ArrayList<AppItem>()

    /** The picker's country names become the rows (without images); the filter searches them. */
    fun updateCountries(list: List<String>) {
        items.clear()
        list.mapTo(items) { AppItem(it) }
        // A copy is submitted because the differ keeps the reference it is given, and items is
        // cleared and refilled on the next update.
        submitList(ArrayList(items))
    }

    /** Shows the rows whose title contains the text, ignoring case; empty text shows them all. */
    val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString() ?: ""
            val results = FilterResults()
            // An empty query still returns a copy. With the query "ge", the match ignores case and
            // position, so "Germany" and "Argentina" are both kept.
            results.values = if (query.isEmpty()) ArrayList(items) else items.filterTo(ArrayList()) { it.title.contains(query, ignoreCase = true) }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            submitList(results?.values as List<AppItem>?)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_suggest_country, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.name
        val title = ViewFinder.findChildViewById(view, R.id.name) as TextView?
        if (title != null) {
            // missingId moves to the next id before each lookup, so the exception names the first
            // required child that was not found.
            missingId = R.id.divider3
            val divider = ViewFinder.findChildViewById(view, R.id.divider3)
            if (divider != null) {
                missingId = R.id.iv_country_flag
                val icon = ViewFinder.findChildViewById(view, R.id.iv_country_flag) as AppCompatImageView?
                if (icon != null) {
                    val layout = view as ConstraintLayout
                    val binding = GoogleAdTextHolder(layout, title, divider, icon)
                    val holder = ItemViewHolder(layout)
                    holder.binding = binding
                    return holder
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val current = getItem(position)
        holder.itemView.let {
            // A null imageUrl leads Glide to show the placeholder drawable instead of an image.
            val imageUrl = current?.imageUrl
            val requestBuilder = Glide.with(it.context).load(imageUrl)
                .placeholder(R.drawable.ic_selected_inner).circleCrop()
            requestBuilder.into(holder.binding.icon as AppCompatImageView)
            (holder.binding.title as TextView).setText(current?.title)
            ViewExtensions.show(holder.binding.divider as View)
            // A new listener is made on every bind so it captures this row's current item. It is
            // set on the whole row view.
            ViewExtensions.setOnClick(
                DialogClickListener(
                    holder,
                    this,
                    current,
                    0
                ),
                it
            )
        }
    }

}
