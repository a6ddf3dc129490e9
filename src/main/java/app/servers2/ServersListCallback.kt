/*
 * A no-argument callback whose work depends on kind. Kind 0 logs a Firebase event and then shows a
 * new CountryPickerFragment through NavigationHelper under the name country_picker. Other kinds
 * return without doing anything.
 */
package app.servers2

import app.countrypicker.CountryPickerFragment
import app.navigation.NavigationHelper
import app.view2.AppUtils
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity

/** Runs after the app-open ad loading dialog of the server list; kind 0 (location button) opens the suggest-a-country sheet. */
class ServersListCallback(private val activity: ServersListMainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            AppUtils.logFirebaseEvent(activity, "server_list_location_clicked")
            NavigationHelper.show(activity, "country_picker", CountryPickerFragment())
        }
    }
}
