// Placeholder until src/main/java/app/countrypicker/CountryPickerFragment.kt comes into the build; it holds only what the files in the build reach
// (SearchTextWatcher's country kind reads countryAdapter.value).
package app.countrypicker

import androidx.fragment.app.Fragment
import app.dialog2.ItemAdapter

class CountryPickerFragment : Fragment() {
    lateinit var countryAdapter: Lazy<ItemAdapter>
}
