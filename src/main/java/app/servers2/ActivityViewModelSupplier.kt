/*
 * Supplies, on each call, one of four things chosen by a fixed index: the host activity's
 * ViewModelStore, its default creation extras, its default ViewModel factory, or the fragment
 * itself. The index is fixed at construction, so each instance always returns the same kind of
 * value.
 */
package app.servers2

import androidx.fragment.app.Fragment

internal class ActivityViewModelSupplier(
    private val fragment: Fragment,
    private val index: Int,
) : () -> Any {

    /**
     * Indices 3, 13 and 14 return the fragment; any index above 16 falls to the factory. Every
     * other branch calls requireActivity, which throws if the fragment is not attached to an
     * activity.
     */
    override fun invoke(): Any = when (index) {
        0  -> fragment.requireActivity().viewModelStore
        1  -> fragment.requireActivity().defaultViewModelCreationExtras
        2  -> fragment.requireActivity().defaultViewModelProviderFactory
        3  -> fragment
        4  -> fragment.requireActivity().viewModelStore
        5  -> fragment.requireActivity().defaultViewModelCreationExtras
        6  -> fragment.requireActivity().defaultViewModelProviderFactory
        7  -> fragment.requireActivity().viewModelStore
        8  -> fragment.requireActivity().defaultViewModelCreationExtras
        9  -> fragment.requireActivity().defaultViewModelProviderFactory
        10 -> fragment.requireActivity().viewModelStore
        11 -> fragment.requireActivity().defaultViewModelCreationExtras
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment
        14 -> fragment
        15 -> fragment.requireActivity().viewModelStore
        16 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
