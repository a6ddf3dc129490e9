/*
 * Builds the rows inside one settings section, one row per SettingsDetailItem, each with an icon,
 * an arrow or a version label, an optional divider and a title. onCreateViewHolder inflates the
 * row layout and checks each required child in a fixed order before it wraps them in
 * ItemSettingsDetailBinding. onBindViewHolder fills those views and attaches a
 * SettingsItemClickListener that receives this adapter, the row's position and its item. Titles
 * are matched back to a string resource and resolved under the locale named by lang by changing
 * the resources' configuration for a moment. ListAdapter diffs submitted lists through
 * ItemDiffCallback.
 */
package app.settings.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.ViewExtensions
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.databinding.ItemSettingsDetailBinding
import diff.ItemDiffCallback
import holders.DetailViewHolder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.OnSettingsItemClickListener
import app.view2.applyLanguage
import app.settings.model.SettingsDetailItem

/**
 * settingsItemClickListener is later cast to SettingsActivity by SettingsItemClickListener, so any
 * other implementation fails with ClassCastException on the first tap. lang is passed straight to
 * Locale and applyLanguage.
 */
class SettingsDetailsAdapter(
    val lang: String,
    val settingsItemClickListener: OnSettingsItemClickListener
) :
    ListAdapter<SettingsDetailItem, DetailViewHolder>(ItemDiffCallback(6)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_detail, parent, false)
        // missingId moves forward after each successful lookup, so on failure it names the first
        // absent child. For example, if barrier and divider exist but iv_arrow does not, the
        // exception reports iv_arrow.
        var missingId = R.id.barrier
        // The barrier is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.iv_arrow
                val ivArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_arrow)
                if (ivArrow != null) {
                    missingId = R.id.iv_logo
                    val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_logo)
                    if (ivIcon != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            missingId = R.id.tv_version
                            val tvVersion = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_version)
                            if (tvVersion != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root throws ClassCastException instead of the
                                // missing-view message.
                                val binding = ItemSettingsDetailBinding(
                                    view as ConstraintLayout,
                                    divider,
                                    ivArrow,
                                    ivIcon,
                                    tvTitle,
                                    tvVersion
                                )
                                return DetailViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // A null tintColor sets the tint list to null, which also clears a tint left on a recycled
        // row.
        binding.ivIcon.backgroundTintList = item.tintColor?.let {
            ColorStateList.valueOf(it)
        }
        binding.ivIcon.setImageResource(item.icon)

        // INVISIBLE keeps the arrow's space in the layout, whereas the divider below uses GONE and
        // drops it.
        binding.ivArrow.apply {
            visibility = if (item.isArrowEnable) View.VISIBLE else View.INVISIBLE
        }

        // The version label is shown exactly when the arrow is hidden, and its text is the fixed
        // string set here rather than a value from the item.
        binding.tvVersion.apply {
            val visibility = !item.isArrowEnable
            ViewExtensions.setVisibility(this, visibility)
            text = "1.1.0"
        }

        binding.divider.apply {
            visibility = if (item.isDividerEnable) View.VISIBLE else View.GONE
        }

        // A new listener is set on every bind. The position it captures selects the action in
        // SettingsItemClickListener.
        holder.itemView.setOnClickListener(
            SettingsItemClickListener(holder, this, position, item)
        )

        // Finds the string resource of the title so it can be shown in the selected language
        val context = holder.itemView.context
        // titleKey is compared with each string as resolved in the current locale. An unmatched
        // key is shown as it is and returns early. The click listener is already set at that
        // point.
        val titleRes = when (item.titleKey) {
            // If two of these strings resolve to the same text, the first matching branch wins.
            context.getString(R.string.restore_purchase) -> R.string.restore_purchase
            context.getString(R.string.language) -> R.string.language
            context.getString(R.string.split_tunneling) -> R.string.split_tunneling
            context.getString(R.string.vpn_settings) -> R.string.vpn_settings
            context.getString(R.string.manage_subscription) -> R.string.manage_subscription
            context.getString(R.string.change_password) -> R.string.change_password
            context.getString(R.string.feedback) -> R.string.feedback
            context.getString(R.string.rate_us) -> R.string.rate_us
            context.getString(R.string.share) -> R.string.share
            context.getString(R.string.faq) -> R.string.faq
            context.getString(R.string.privacy_policy) -> R.string.privacy_policy
            context.getString(R.string.version) -> R.string.version
            else -> {
                binding.tvTitle.text = item.titleKey
                return
            }
        }

        val resources: Resources = context.resources
        resources.apply {
            // applyLanguage is launched as a coroutine, so it runs after this bind has returned,
            // not before the lookup below.
            CoroutineScope(Dispatchers.Main).launch {
                applyLanguage(lang)
            }
            // A copy is needed because setLocales below mutates the live configuration object in
            // place.
            val ogConfiguration = Configuration(this.configuration)
            val string = try {
                val locale = Locale(lang)
                val localList = LocaleList(locale)
                resources.configuration.setLocales(localList)
                resources.updateConfiguration(resources.configuration, resources.displayMetrics)
                // Any exception while building the locale or resolving the string gives an empty
                // title.
                resources.getString(titleRes)
            } catch (e: Exception) {
                ""
            } finally {
                // The restore runs on success and failure alike. With lang "fr" on an English
                // device, the title is read in French and the resources return to English for
                // every later lookup.
                resources.updateConfiguration(ogConfiguration, resources.displayMetrics)
            }
            binding.tvTitle.text = string
        }
    }
}
