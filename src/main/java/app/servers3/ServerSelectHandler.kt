/*
 * Acts as ServerAdapter's onSelected callback for the servers under one country row. It stores
 * this row's index on the CountryAdapter, then sets the group index, the server position and a
 * SelectServerAction on the fragment in serverSelectionCallback. These fields must be set before
 * connectToSelectedServer runs, which happens either right away when the network is up or later
 * from the no-internet dialog's confirm button.
 */
package app.servers3

import androidx.core.content.ContextCompat
import app.dialog.NoInternetDialog
import app.premium.PremiumCallback
import app.ui.DialogUtils
import app.ui2.ItemCountryBinding
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.core.network.models.GroupModel
import com.app.superFastVpnLite.core.network.models.ServerModel

internal class ServerSelectHandler(
    private val countryAdapter: CountryAdapter,
    private val selectedIndex: Int,
    private val rowBinding: ItemCountryBinding,
    private val group: GroupModel
) :
    Function2<ServerModel?, Int, Unit> {
    override fun invoke(model: ServerModel?, serverPosition: Int) {
        countryAdapter.selectedIndex = selectedIndex
        AppUtils.logMessage(
            "citiesLogcat",
            "Selected: ${model?.Name} ${model?.IP} || $selectedIndex, || $serverPosition"
        )
        countryAdapter.serverSelectionCallback.apply {
            // groupIndex falls back to 0 when the adapter's selectedIndex is null.
            groupIndex = countryAdapter.selectedIndex ?: 0
            serverIndex = serverPosition
            onConnected = SelectServerAction(rowBinding, countryAdapter, group, model)

            // Check if network is connected before proceeding
            val hostActivity = activity
            // A null activity, as for a detached fragment, takes the same branch as no network.
            if (hostActivity != null && AppUtils.isNetworkConnected(hostActivity)) {
                connectToSelectedServer()
            } else {

                // Show no internet dialog
                val title = getString(R.string.no_internet_title)
                val message = getString(R.string.no_internet_message)
                val buttonColor = ContextCompat.getColor(requireActivity(), R.color.buttonPrimeColor)
                // The confirm callback retries connectToSelectedServer, which uses the fields set
                // above; cancel and the secondary action do nothing.
                val dialog = NoInternetDialog(
                    "NO_INTERNET",
                    R.drawable.icon_no_internet,
                    title,
                    message,
                    buttonColor,
                    true,
                    object : PremiumCallback { override fun onConfirm(value: Long?) = connectToSelectedServer(); override fun onCancel() {}; override fun onSecondaryAction() {} },
                    false
                )
                // Dismiss a dialog that is still shown under the same tag
                if (DialogUtils.canShowDialog(this)) {
                    val existing = childFragmentManager.findFragmentByTag("internet_check")
                    if (existing is NoInternetDialog && existing.isAdded) {
                        // Fragment transactions are not allowed once state is saved, so the
                        // dismiss is posted to the view's queue. If the view is null, nothing is
                        // posted.
                        if (childFragmentManager.isStateSaved) {
                            view?.post { existing.dismiss() }
                        } else {
                            existing.dismiss()
                        }
                    }
                }
                // The new dialog is shown under the same tag, "internet_check", that the previous
                // lookup searches for, so at most one no-internet dialog stays up for this
                // fragment.
                if (DialogUtils.canShowDialog(this)) {
                    if (childFragmentManager.isStateSaved) {
                        view?.post { dialog.show(childFragmentManager, "internet_check") }
                    } else {
                        dialog.show(childFragmentManager, "internet_check")
                    }
                }
            }
        }
    }
}
