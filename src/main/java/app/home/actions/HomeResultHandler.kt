/*
 * Handles the results of the home screen's activity-result launchers. The integer passed to the
 * constructor picks which launcher's result is handled: branch 0 expects a Boolean, and every
 * other branch expects an ActivityResult. Granted permissions hand follow-up work to suspend
 * helpers launched on host.ioDispatcher. Refusals re-enable the connect button or report the
 * denial, so the user can try again.
 */
package app.home.actions

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.state.AppState
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.launch

// One handler type for several launchers; [invoke] selects which result is handled.
internal class HomeResultHandler(
    private val host: HomeActivity,
    private val invoke: Int,
) : ActivityResultCallback<Any> {

    /**
     * The result is cast per branch, so pairing this handler with a launcher of another result
     * type throws ClassCastException.
     */
    override fun onActivityResult(result: Any) {
        when (invoke) {
            2 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Both flags are set before afterVpnPermissionGranted starts, so the helper
                    // sees permission as granted.
                    host.hasVpnPermission = true
                    VpnApplication.vpnPermissionGranted = true
                    host.lifecycleScope.launch(host.ioDispatcher) {
                        afterVpnPermissionGranted(host)
                    }
                } else {
                    // The `!!` throws if the binding is already gone. Clearing connectInProgress
                    // lets a later connect attempt start again.
                    host.binding!!.connectionCard.connectButton.isEnabled = true
                    VpnApplication.connectInProgress = false
                    AppUtils.logMessage("PERMISSION_DIALOG", "ActivityResultLauncher<Intent> startVPNPermActivity : ")
                    AppUtils.showToast(host, host.getString(R.string.home_vpn_permission_refused))
                }
            }
            1 -> {
                val activityResult = result as ActivityResult
                val resultCode = activityResult.resultCode
                // Both OK and CANCELED lead to a fresh areNotificationsEnabled check, because the
                // code reads the real setting rather than trusting the result code. Any other code
                // is ignored.
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    if (NotificationManagerCompat.from(host).areNotificationsEnabled()) {
                        host.checkAndConnect(false)
                    } else {
                        Toast.makeText(host, host.getString(R.string.home_notifications_disabled), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            0 -> {
                val granted = result as Boolean
                AppUtils.logMessage("NPerm", "Notification permission status: $granted")
                // When the permission is granted, the connect is treated as not coming from a
                // disconnect before checkAndConnect runs.
                if (granted) {
                    host.isFromDisconnect = false
                    AppState.notFromDisconnect = true
                    AppUtils.logMessage("isNotFromDisconnect", "this is from true")
                    host.checkAndConnect(false)
                } else {
                    host.onNotificationPermissionDenied()
                }
                // Launched whether or not the permission was granted.
                host.lifecycleScope.launch(host.ioDispatcher) {
                    afterNotificationPermission(host)
                }
            }

            3 -> {
                val activityResult = result as ActivityResult
                AppUtils.logMessage("result", "here: ")
                when (activityResult.resultCode) {
                    // Result codes other than OK and CANCELED leave the UI unchanged.
                    Activity.RESULT_OK -> host.startVpn(host.configText)
                    Activity.RESULT_CANCELED -> host.binding?.connectionCard?.connectButton?.isEnabled = true
                }
            }
            else -> {
                // Covers every handler number other than 0 to 3: the server-selection result.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = activityResult.data
                    val selectedIp = data?.getStringExtra("server_ip")
                    // A missing intent or extra counts as false, so the connection does not
                    // continue.
                    val keepConnecting = data?.getBooleanExtra("server_selected", false) ?: false
                    // The status is cleared on the main thread before fetchPreferences runs on the
                    // IO dispatcher.
                    host.viewModel.mutableStatus.value = null

                    host.lifecycleScope.launch(host.ioDispatcher) {
                        fetchPreferences(host, selectedIp, keepConnecting)
                    }
                } else {
                    AppUtils.logMessage("HomeActivity", "Server selection canceled or failed.")
                    // A cancelled selection resets notFromDisconnect, undoing what branch 0 may
                    // have set.
                    AppState.notFromDisconnect = false
                }
            }
        }
    }

}
