/*
 * Compares list items for DiffUtil by casting both items to the type that the kind implies.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import app.model.AppItem
import app.settings.model.SettingsDetailItem
import app.settings.model.SettingsSection

/** Item diff: kind 4 compares dialog list items by title, kind 5 compares sections by title, kind 6 rows by title and header. */
class ItemDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Any kind other than 4 or 5 takes the else branch and casts to SettingsDetailItem, so items
     * of another type throw ClassCastException.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        4 -> (oldItem as AppItem).title == (newItem as AppItem).title
        5 -> (oldItem as SettingsSection).title == (newItem as SettingsSection).title
        else -> (oldItem as SettingsDetailItem).titleKey == (newItem as SettingsDetailItem).titleKey &&
            oldItem.headerKey == newItem.headerKey
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        // Sections count as unchanged only when their items lists are equal, so a change in any
        // row rebinds the whole section. Other kinds rely on the items' own equals.
        5 -> (oldItem as SettingsSection).items == (newItem as SettingsSection).items
        else -> oldItem == newItem
    }
}
