/*
 * Runs one of several deferred actions through a single Function0, with kind selecting the action.
 * The actions are: build a pulsing scale animator, return the target unchanged, wrap a listener in
 * an ItemAdapter, iterate an array, toggle the VPN connection on HomeActivity, or open the timer
 * preferences. Each branch casts target to the type its kind expects, so the caller must pair kind
 * and target correctly.
 */
package app.animation

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import app.dialog2.ItemAdapter
import app.home.actions.StopwatchViewModel
import app.countrypicker.CountrySelectionListener
import app.state.AppState
import app.view2.AppUtils
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.gms.internal.ads.Hj
import com.google.android.material.button.MaterialButton

class DeferredAction(val target: Any?, val kind: Int): Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val hj: Hj = target as Hj
                // Endless pulsing scale animation
                val animator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f)
                animator.duration = 1500L
                animator.repeatCount = ValueAnimator.INFINITE
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener(AnimatorUpdater(hj, 0))
                // The animator is returned unstarted, so the caller owns starting and cancelling
                // it; AnimatorUpdater kind 0 applies each value to both scale axes of hj.c.
                return animator
            }
            1 -> {
                return target
            }
            2 -> {
                return ItemAdapter(target as CountrySelectionListener)
            }
            3 -> {
                return (target as Array<*>).iterator()
            }
            4 -> {
                val activity: HomeActivity = target as HomeActivity
                    AppUtils.logMessage("connectlogcat","con ${activity.connectInProgress}")
                    // connectInProgress works as a toggle. When it is false, this call starts a
                    // connect. When it is true, the call aborts the pending connect by clearing
                    // every connection flag and stopping the VPN.
                    if(!activity.connectInProgress) {
                        activity.connectInProgress = true
                        activity.disconnectReportPending = false
                        activity.onConnectClick(false)
                    }
                    else{
                        activity.connectInProgress = false
                        activity.connectStart = 0L
                        VpnApplication.isConnecting = false
                        AppState.currentServer = null
                        // 2 hours
                        activity.maxConnectionDuration = 7200000L
                        (activity.binding?.homeBinding?.connectButton as MaterialButton?)?.isEnabled = true
                        activity.disconnectReportPending = false
                        AppState.connectionStarted = false
                        VpnApplication.isReconnecting = false
                        VpnApplication.isDisconnecting = false
                        activity.stopVpn(false,false)
                    }
                return Unit
            }
            else -> {
                // Opens the timer preference file in private mode; repeated calls with the same
                // name return the same SharedPreferences instance.
                return (target as StopwatchViewModel).context.getSharedPreferences("vpn_timer_prefs", Context.MODE_PRIVATE)
            }
        }
    }
}
