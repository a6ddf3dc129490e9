/*
 * Runs a search filter on each text change, and kind selects the filter. Kind 0 filters a
 * SplitActivity's app rows by name and diffs them into its adapter. Kind 1 forwards the text to
 * every listener of a SearchInput. Any other kind filters a CountryPickerFragment's countries by
 * title. target is cast to the type that kind implies, so a mismatched pair throws
 * ClassCastException. Only afterTextChanged does any work.
 */
package app.bririra.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.countrypicker.CountryPickerFragment
import app.ui.setVisibleOrGone
import com.app.superFastVpnLite.feature.bririRa.SplitActivity
import bririra.SplitDiffCallback
import widget.SearchInput

class SearchTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // The query is trimmed here, while the country branch further down uses the raw
                // text, so a query of only spaces shows every app but filters countries.
                val query = s.toString().trim()
                val activity = target as SplitActivity
                // Empty-state visibility follows packageList, while the rows come from
                // adapter.itemsCopy; both use the same case-insensitive name match.
                val filtered = if (query.isEmpty()) {
                    activity.packageList
                } else {
                    activity.packageList.filter {
                        it.name.contains(query, ignoreCase = true)
                    }
                }
                activity.binding?.layoutEmpty?.container?.setVisibleOrGone(filtered.isEmpty())
                activity.binding?.list?.setVisibleOrGone(filtered.isNotEmpty())
                // Apply filter
                val adapter = activity.adapter
                if (adapter != null) {
                    var matches = adapter.itemsCopy
                    if (query.isNotEmpty()) {
                        matches = adapter.itemsCopy.filterTo(ArrayList()) {
                            it.name.contains(query, ignoreCase = true)
                        }
                    }
                    // The diff is computed against listStorage before it is cleared; clearing
                    // first would make DiffUtil compare an empty old list and report every row as
                    // inserted.
                    val current = adapter.listStorage
                    val diff = DiffUtil.calculateDiff(SplitDiffCallback(current, matches))
                    current.clear()
                    current.addAll(matches)
                    // Updates are dispatched only after listStorage holds the new rows, so
                    // rebinding reads the new contents.
                    diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                }
            }
            1 -> {
                // Each listener receives the same Editable, in list order.
                for (it in (target as SearchInput).textListeners){
                    it.invoke(s)
                }
            }
            else -> {
                // A non-empty query keeps only titles containing it, ignoring case; for example
                // "ger" matches a title containing "Germany".
                val adapter = (target as CountryPickerFragment).countryAdapter.value
                val query = s.toString()
                var items = adapter.items
                // An empty query submits the full items list.
                if (query.isNotEmpty()) {
                    items = adapter.items.filterTo(ArrayList()) {
                        it.title.contains(query, ignoreCase = true)
                    }
                }
                adapter.submitList(items)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
