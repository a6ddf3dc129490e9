/*
 * Handles clicks in the country picker sheet, with one instance per button. Opening search swaps
 * the search layout for the list layout and shows a back-arrow icon, and the fragment's
 * resetSearchView undoes this. Submitting reads the name shown on the search button, which
 * onCountrySelected sets.
 */
package app.countrypicker

import android.view.View
import app.ui.ViewExtensions
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.databinding.FragmentBottomSheetPickerBinding

// action 0: open the search list, 1: back from the list or close the dialog, else: submit the chosen country
class CountryPickerClickListener
    (
    private val action: Int, private val binding: FragmentBottomSheetPickerBinding, private val fragment: CountryPickerFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                ViewExtensions.fadeOut(binding.layoutSearch.root)
                ViewExtensions.fadeIn(binding.layoutList.root)

                binding.btnCancel.setImageResource(R.drawable.ic_back_arrow)
                binding.title.text = fragment.getString(R.string.search_for_country)
            }

            1 -> {

                // A visible list means search mode is open, so cancel first returns to the main
                // layout, and only a second press closes the dialog.
                if (binding.layoutList.root.visibility == View.VISIBLE) {
                    fragment.resetSearchView()
                } else
                    fragment.dialog?.dismiss()
            }

            else -> {
                val searchString = binding.layoutSearch.btnSearchCountry.text.toString().trim()
                // Blank text or no network shows a toast and leaves the dialog open; otherwise the
                // name goes to the listener, if one is set, and the dialog closes.
                if (searchString != "") {
                    if (fragment.activity != null && AppUtils.isNetworkConnected(fragment.activity!!)) {
                        if(fragment.activity!=null) {
                            AppUtils.logFirebaseEvent(
                                fragment.activity!!,
                                "we_are_suggesting_${searchString}"
                            )
                        }
                        fragment.listener?.onCountrySelected(searchString)
                        fragment.dialog?.dismiss()
                    } else
                        AppUtils.showToast(fragment.requireActivity(), fragment.getString(R.string.not_connected))
                } else {
                    AppUtils.showToast(fragment.requireActivity(), fragment.getString(R.string.server_not_selected))
                }
            }
        }
    }
}
