/*
 * Builds the top-level settings list, where each SettingsSection becomes a header plus a nested
 * RecyclerView of its rows. onCreateViewHolder checks rv_settings and then tv_header before it
 * builds a U1_2 holder. onBindViewHolder sets the header and gives the nested list a fresh
 * SettingsDetailsAdapter, passing lang and the click listener down to it.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.ViewExtensions
import com.app.superFastVpnLite.R
import com.google.android.gms.internal.measurement.U1_2
import diff.ItemDiffCallback
import holders.SectionViewHolder
import listeners.OnSettingsItemClickListener
import app.settings.model.SettingsSection

/**
 * The constructor takes the listener before lang, the reverse of the order SettingsDetailsAdapter
 * uses.
 */
class SettingsSectionAdapter(
    val settingsItemClickListener: OnSettingsItemClickListener,
    val lang: String
) :
    ListAdapter<SettingsSection, SectionViewHolder>(ItemDiffCallback(5)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_section, parent, false)
        // The cast runs before any lookup, so a non-ConstraintLayout root fails with
        // ClassCastException rather than the missing-view message.
        val layout = view as ConstraintLayout
        // missingId follows the same pattern as the detail adapter: it names the first child whose
        // lookup returned null.
        var missingId = R.id.rv_settings
        val rvSettings = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_settings)
        if (rvSettings != null) {
            missingId = R.id.tv_header
            val tvHeader = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_header)
            if (tvHeader != null) {
                val binding = U1_2(layout, rvSettings, tvHeader)
                return SectionViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = getItem(position)
        val binding = holder.binding

        (binding.d as AppCompatTextView).apply {
            text = section.title
            // The header style is applied again on every bind.
            ViewExtensions.applyHeaderStyle(this)
        }

        (binding.c as RecyclerView).apply {
            // Each bind creates a new layout manager and adapter, so the nested rows are never
            // diffed against an earlier list. submitList on the new adapter inserts every item.
            layoutManager = LinearLayoutManager(holder.itemView.context)
            adapter = SettingsDetailsAdapter(lang, settingsItemClickListener)
            (adapter as SettingsDetailsAdapter).submitList(section.items)
        }
    }
}
