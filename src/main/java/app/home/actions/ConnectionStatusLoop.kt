/*
 * Polls the shared VpnApplication flags every half second while the given scope is active and
 * turns them into actions on HomeActivity. An abort or an interruption stops the VPN, a permitted
 * retry sets status 4, stops the VPN and re-runs the activity's click listener, and loss of
 * network at status 1 stops it with a toast. This loop clears each flag once it has acted on it,
 * so other code only needs to set it. Each pass also cancels notification 69 unless the status is
 * 0, redraws the header and connecting card when their guard flags allow, and resets the session
 * timer values at status 4. The regions run in a fixed order, so a status written early in a pass
 * is seen by later regions in that pass.
 */
package app.home.actions

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.state.AppState
import app.resources.ColorUtils
import app.ui.loadFlag
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ConnectionStatusLoop(
    private val activity: HomeActivity
) {

    /**
     * Waits 500 ms before the first pass and between passes, and returns once scope.isActive is
     * false at one of its checks.
     */
    suspend fun run(
        scope: CoroutineScope
    ) {
        if (!scope.isActive) return
        delay(500)

        while (scope.isActive) {

            AppUtils.logMessage(
                "LoopVar",
                "ConStat: ${VpnApplication.connectionStatus} - " +
                        "Abort: ${VpnApplication.isAborted} " +
                        "Retry: ${VpnApplication.isRetrying}"
            )

            // region Abort Handling
            if (VpnApplication.isAborted) {

                // Cleared before stopping, so one abort is handled in one pass even if stopVpn
                // throws.
                VpnApplication.isAborted = false

                // An abort only stops the VPN at status 2; at any other status the flag is just
                // dropped.
                if (VpnApplication.connectionStatus == 2) {
                    try {
                        Log.d(
                            "DAILYLogcat",
                            "handleAbortConnection: "
                        )

                        activity.stopVpn(false, false)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // endregion

            // region Interrupted Handling
            if (VpnApplication.isInterrupted) {
                try {
                    AppUtils.logMessage(
                        "interred",
                        "Connection interrupted showing disconnected act"
                    )

                    activity.disconnectReportPending = false
                    activity.stopVpn(false, false)

                    // Cleared only after stopVpn returns; if it throws, the flag stays set and the
                    // next pass tries again.
                    VpnApplication.isInterrupted = false

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // endregion

            // region Retry Handling
            if (
                VpnApplication.isRetrying &&
                VpnApplication.retryAllowed
            ) {
                // Cleared before the attempt, unlike the interrupt flag, so a failing retry is not
                // repeated every pass.
                VpnApplication.isRetrying = false

                try {
                    // Set before stopVpn so the connecting region later in this pass finds status
                    // 4, as long as nothing in stopVpn changes it.
                    VpnApplication.connectionStatus = 4

                    activity.stopVpn(false, false)

                    // The listener runs on the activity's ioDispatcher inside lifecycleScope, so
                    // it is cancelled with the activity's lifecycle; a null listener is skipped.
                    activity.lifecycleScope.launch(
                        activity.ioDispatcher,
                        block = {
                            activity.clickListenerFn?.invoke(Unit)
                        }
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // endregion

            // region Notification Cleanup
            if (VpnApplication.connectionStatus != 0) {
                (activity.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager).cancel(69)
            }
            // endregion

            // region UI Updates
            val homeLayout =
                activity.binding?.homeBinding?.root

            // Runs once each time isHomeVisible is true while the home layout is shown; the flag
            // is cleared at once, so later passes leave the header alone.
            if (
                homeLayout?.visibility ==
                android.view.View.VISIBLE &&
                activity.isHomeVisible
            ) {

                activity.isHomeVisible = false

                val serverText =
                    "${activity.getString(R.string.Connecting)}: ${activity.serverIp} "

                activity.binding
                    ?.homeBinding
                    ?.tvIp
                    ?.text = serverText

                activity.binding
                    ?.flagPanel
                    ?.let { it.d as android.widget.ImageView }
                    ?.loadFlag(
                        activity.flag,
                        activity
                    )
            }
            // endregion

            AppUtils.logMessage(
                "brandTAG",
                "run: -> ${AppState.timerText}"
            )

            // region Connecting State UI
            if (
                VpnApplication.connectionStatus == 4 &&
                activity.connectionState != 1
            ) {

                // The card is drawn only at status 4 while connectionState is not yet 1; setting
                // it to 1 below stops the redraw on later passes.
                activity.binding?.let {

                    it.connectionCard.apply {

                        (serverRow.tvServerInfo as android.widget.TextView).text =
                            activity.getString(
                                R.string.connecting_status
                            )

                        (serverRow.tvCountry as android.widget.TextView).text =
                            activity.country

                        (it.flagPanel.d as android.widget.ImageView).loadFlag(
                            activity.flag,
                            activity
                        )

                        AppUtils.logMessage(
                            "homeLogcat",
                            "connection_status if 4 ${activity.city}"
                        )

                        (serverRow.secondaryIvFlag as android.widget.ImageView).loadFlag(
                            activity.flag,
                            activity
                        )

                        (serverRow.tvServerInfo as android.widget.TextView).setTextColor(
                            ColorUtils.getColor(
                                activity,
                                R.color.my_dark_primary
                            )
                        )

                        (tvStatus as android.widget.TextView).text =
                            activity.getString(
                                R.string.connecting_status
                            )

                        serverRow.tvServerInfo.alpha = 1f
                    }

                    // Set only inside the binding let, so with no binding the whole region, timer
                    // resets included, repeats every pass.
                    activity.connectionState = 1
                }

                // 30 × 60 × 1000 = 1,800,000 ms (30 minutes); StopwatchViewModel reads this as
                // maxDuration when built or reset.
                AppState.reconnectDelay = 30L * 60 * 1000
                AppState.timerText =
                    AppState.defaultTimerText

                // 2 × 60 × 60 × 1000 = 7,200,000 ms (2 hours).
                activity.maxConnectionDuration =
                    2L * 60 * 60 * 1000
            }
            // endregion

            // region Network Check
            if (
                !AppUtils.isNetworkConnected(activity) &&
                VpnApplication.connectionStatus == 1
            ) {

                activity.stopMonitoring()
                activity.stopVpn(false, false)

                AppUtils.showToast(
                    activity,
                    activity.getString(
                        R.string.network_disconnected_please
                    )
                )
            }
            // endregion

            // region Monitoring Stop
            if (VpnApplication.connectionStatus == 0) {
                // Runs on every pass while the status is 0, not only when it first becomes 0.
                activity.stopMonitoring()
            }
            // endregion

            Log.d(
                "DAILYLogcat",
                "check Method call"
            )

            // Checked again before sleeping so an inactive scope exits without waiting another 500
            // ms.
            if (!scope.isActive) break
            delay(500)
        }
    }
}
