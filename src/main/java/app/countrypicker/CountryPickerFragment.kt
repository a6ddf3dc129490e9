/*
 * Shows a bottom sheet where the user picks a country from the list held by CountriesViewModel.
 * When that list arrives it fills an ItemAdapter and enables the search button, which stays
 * disabled until then. Button clicks go to CountryPickerClickListener instances, which call back
 * into resetSearchView, dialog and listener here. The adapter is given this fragment, which
 * implements CountrySelectionListener through onCountrySelected. Typing in the list's text field
 * filters the adapter.
 */
package app.countrypicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog2.ItemAdapter
import app.ui.ViewExtensions
import app.view2.AppUtils
import app.ui.InternetCheckDialog
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.databinding.FragmentBottomSheetPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountryPickerFragment : InternetCheckDialog(), CountrySelectionListener {

    private lateinit var binding: FragmentBottomSheetPickerBinding
    var listener: CountrySelectionListener? = null

    /**
     * Scoped to the activity, so every opening of the sheet within that activity reuses the same
     * view model, and its init load runs once per activity rather than once per sheet.
     */
    private val viewModelLazy = activityViewModels<CountriesViewModel>()
    val countryAdapter = lazy { ItemAdapter(this) }

    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme)

    /** The search button (and so the submit) works only once a country list has arrived. */
    private fun setSearchEnabled(enabled: Boolean) {
        binding.layoutSearch.btnSearchCountry.isEnabled = enabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentBottomSheetPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (::binding.isInitialized) {
            setSearchEnabled(false)
            binding.layoutSearch.actionHolder.btnAction.text = getString(R.string.done)
        }
        if (::binding.isInitialized) {
            binding.layoutList.rvCountries.let {
                it.layoutManager = LinearLayoutManager(activity)
                it.adapter = countryAdapter.value
            }
        }
        // Observing with the view lifecycle owner stops updates once the view is destroyed. A list
        // that has already arrived is delivered straight away, so search is enabled again on
        // reopen.
        viewModelLazy.value.countries.observe(viewLifecycleOwner) { onCountryListUpdated(it) }
        if (::binding.isInitialized) {
            binding.let { rootBinding ->
                ViewExtensions.setOnClick(CountryPickerClickListener(0, this.binding, this), rootBinding.layoutSearch.btnSearchCountry)
                ViewExtensions.setOnClick(CountryPickerClickListener(1, this.binding, this), rootBinding.btnCancel)
                ViewExtensions.setOnClick(CountryPickerClickListener(2, this.binding, this), rootBinding.layoutSearch.actionHolder.btnAction)
                rootBinding.layoutList.etPurpose.doOnTextChanged { text, _, _, _ -> onSearch(text) }
            }
        }
    }

    private fun onCountryListUpdated(list: List<String>) {
        countryAdapter.value.updateCountries(list)
        if (::binding.isInitialized) {
            setSearchEnabled(true)
        }
    }

    private fun onSearch(text: CharSequence?) {
        // The adapter's Filter runs the filtering on a worker thread and publishes the results on
        // the main thread, so the list updates shortly after each keystroke.
        countryAdapter.value.filter.filter(text)
    }

    fun resetSearchView() {
        if (::binding.isInitialized) {
            ViewExtensions.fadeIn(binding.layoutSearch.root)
            ViewExtensions.fadeOut(binding.layoutList.root)

            binding.btnCancel.setImageResource(R.drawable.ic_close)
            binding.title.text = getString(R.string.choose_country)

            val inputMethodManager = binding.layoutList.etPurpose.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.layoutList.etPurpose.windowToken, 0) // Hide the keyboard
        }
    }

    override fun onCountrySelected(countryName: String) {

        // A non-empty name is written onto the search button, where the submit action later reads
        // it back, and the sheet returns from the list to the main layout. An empty name only
        // shows the not-selected toast.
        if(countryName.isNotEmpty()) {
            if (::binding.isInitialized) {
                binding.layoutSearch.btnSearchCountry.text = countryName
            }
            resetSearchView()
        } else{
            activity?.let { it1 -> AppUtils.showToast(it1, it1.getString(R.string.server_not_selected)) }
        }
    }
}
