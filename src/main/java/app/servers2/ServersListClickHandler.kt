/*
 * Handles one of four events, chosen by a kind fixed at construction, for the server list screen.
 * Kind 0 shows the open-ad loading dialog, kind 1 marks back as pressed and closes, and kind 2
 * saves fetched server JSON in the background. Any other kind returns a chosen server to the
 * caller.
 */
package app.servers2

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.OpenAdLoadingDialog
import app.navigation.NavigationHelper
import app.selection.ServerSelectionResult
import app.state.AppState
import app.view2.AppUtils
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ServersListClickHandler(
    private val activity: ServersListMainActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0    -> {
                // The cast only checks the type; any other argument type throws
                // ClassCastException.
                param as View
                val dialog = OpenAdLoadingDialog()
                dialog.callback = ServersListCallback(activity, 0)
                NavigationHelper.show(activity, "open_ad_loading_dialog_tag", dialog)
            }
            1    -> {
                param as View
                AppState.serverListBackPressed = true
                activity.finish()
            }
            2    -> {
                // A null JSON value is ignored: nothing is logged or saved.
                val json = param as JSONObject? ?: return
                AppUtils.logFirebaseEvent(activity, "server_list_successfully_fetched")
                activity.lifecycleScope.launch { activity.saveServersJson(json) }
            }
            else -> {
                // Hand the chosen server back to the caller and close the list.
                val result = param as ServerSelectionResult? ?: return
                val selected = result.selected ?: return
                val ip = result.ip
                // A null or empty IP leaves the screen open with no result set, even when selected
                // is present.
                if (ip != null && ip.length > 0) {
                    val intent = Intent()
                    intent.putExtra("server_selected", selected)
                    intent.putExtra("server_ip", ip)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
