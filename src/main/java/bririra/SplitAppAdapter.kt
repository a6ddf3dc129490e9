/*
 * Shows a list of apps in a RecyclerView, one row per app, with its name, icon and a check mark
 * that shows whether the app's package string is in selectedPackages. onCreateViewHolder inflates
 * the row and wires its views into a binding. onBindViewHolder fills that binding from listStorage
 * at the given position. It also attaches a SplitItemClickListener that keeps the selection state
 * seen at bind time. That listener reads context, bririRaCallback, selectedPackages, listStorage
 * and itemsCopy from the adapter, so these public fields are mutable state shared between the
 * adapter and its click handling.
 */
package bririra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelLazy
import app.list.AppList
import app.bririra.holder.AppViewHolder
import app.bririra.ui.BririRaCallback
import app.resources.ColorUtils
import com.app.superFastVpnLite.R
import com.google.android.material.card.MaterialCardView
import java.util.ArrayList
import java.util.HashSet

class SplitAppAdapter(
    val context: Context,
    val listStorage: ArrayList<AppList>,
    val bririRaCallback: BririRaCallback,
    val selectedPackages: HashSet<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A snapshot of listStorage taken at construction, so later changes to listStorage do not
     * reach it and the two sizes can differ, which the click listener checks.
     */
    val itemsCopy = java.util.ArrayList<AppList>(listStorage)

    override fun getItemCount(): Int {
        return listStorage.size
    }

    /**
     * Ids are positions, not packages, so an item that moves to another index gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = listStorage[position]

        // The binding fields are cast to concrete view types here, so a binding built with other
        // view types would throw ClassCastException on bind.
        val binding = (holder as AppViewHolder).binding.apply {
            (this.title as AppCompatTextView).setTextColor(
                ColorUtils.getColor(
                    holder.itemView.context,
                    android.R.color.white
                )
            )
            (this.title as AppCompatTextView).text = item.name
            (this.icon as AppCompatImageView).setImageDrawable(item.icon)
        }

        val packageName = item.packages
        // The icon, shadow and click listener below all use this one membership result, matched by
        // exact package string.
        val isSelected = this.selectedPackages.contains(packageName)

        (binding.checkIcon as AppCompatImageView).setImageResource(if (isSelected) R.drawable.ic_selected else R.drawable.ic_unselected)

        (binding.shadow as AppCompatImageView).visibility = if (isSelected) View.INVISIBLE else View.VISIBLE

        (binding.card as MaterialCardView).setOnClickListener(
            SplitItemClickListener(
                adapter = this,
                item = item,
                selected = isSelected,
                position = position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_split_app, parent, false)
        // resourceId is updated before each lookup, so when a findViewById returns null the
        // exception message names the view that was missing.
        var resourceId = R.id.iv_app_icon

        return rootView.findViewById<AppCompatImageView>(resourceId)?.let { ivLeft ->
            resourceId = R.id.tv_app_name

            rootView.findViewById<AppCompatTextView>(resourceId)?.let { tvTitle ->
                resourceId = R.id.iv_check_selected

                rootView.findViewById<AppCompatImageView>(resourceId)?.let { ivCheckSelected ->
                    resourceId = R.id.shadow

                    rootView.findViewById<AppCompatImageView>(resourceId)?.let { ivCheckUnselected ->

                        val binding = ViewModelLazy(
                            rootView as MaterialCardView,
                            ivLeft,
                            tvTitle,
                            ivCheckSelected,
                            ivCheckUnselected,
                            6
                        )

                        // The inflated root must itself be a MaterialCardView, because it is cast
                        // both for the binding and for the holder.
                        val viewHolder = AppViewHolder(rootView as MaterialCardView)
                        viewHolder.apply {
                            // The binding is set before the holder is returned, because
                            // onBindViewHolder reads holder.binding straight away.
                            this.binding = binding
                        }
                    }
                }
            }
        } ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(resourceId)}"
        )
    }
}
