/*
 * Turns home-screen clicks and observer updates into actions. The integer given to the constructor
 * picks one branch of invoke, and that branch casts the argument to what it expects: a String for
 * timer values, a View for the disconnect button, an UpdateInfo for update checks and a Boolean
 * for the restriction flag. Other branches ignore the argument. The branches share state held in
 * HomeActivity, VpnApplication, AppState and AdState. For example, branch 9 stores remainingTime,
 * which branches 5 and 6 later parse to decide whether extra time can still be offered.
 */
package app.home.actions

import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.ads.AppUpdateHelper
import app.ads.UpdateInfo
import app.ads.holder.AdHolder
import app.connection.dialog.ConnectDialogFragment
import app.nativeads.NativeAdHelper
import app.dialog.NoInternetDialog
import app.prefs.SessionStore
import app.rewarded.RewardedOfferDialogFragment
import app.state.AppState
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.settings.SettingsActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// One listener type for several views and observers; [action] selects the action.
internal class HomeClickHandler(
    private val host: HomeActivity,
    private val action: Int,
) : (Any?) -> Unit {

    /**
     * Each branch casts the argument with an unchecked `as`, so a handler built with one action
     * number but fed by a source of another type throws ClassCastException.
     */
    override fun invoke(arg: Any?) {

        when (action) {
            9 -> {
                // The value is stored in AppState.remainingTime before any check, so branches 5
                // and 6 always parse the latest tick, even for premium users.
                val remaining = arg as String
                AppState.remainingTime = remaining
                Log.d("observeViewModelLogcat", "observeViewModel: $remaining")
                // The safe calls mean a missing binding skips only the on-screen update. The
                // stored value and the expiry check still run.
                host.binding?.homeBinding?.timerText?.text = remaining
                // Expiry is an exact string match on "00:00:01", one tick before zero. A different
                // format or a skipped tick never triggers it. Only a free user's session is
                // stopped.
                if (remaining == "00:00:01" && !host.sessionRepository.isPremiumUser()) {
                    // Removes the disconnect prompt that branch 7 adds under the same tag, so it
                    // does not stay open over a session the timer has already stopped.
                    NativeAdHelper.dismissFragmentByTag(host, "open_disconnect_dialog_tag")
                    if (AppState.showStatusMessages) {
                        AppUtils.showToast(host, host.getString(R.string.session_time_over))
                    }
                    // Set before stopVpn, so the flag is already true while the stop runs.
                    VpnApplication.timerExpired = true
                    host.stopVpn(false, false)
                }
            }
            8 -> {
                // Every countdown value is kept in offsetCountdown, but only premium users see it.
                // For free users the timer text is written by branch 9.
                val countdownUi = arg as String
                host.offsetCountdown = countdownUi
                if (host.sessionRepository.isPremiumUser()) {
                    host.binding?.homeBinding?.timerText?.text = countdownUi
                }
            }
            7 -> {
                val view = arg as View
                // A fully transparent button (alpha 0) is treated as hidden, so its clicks are
                // ignored even though the view still receives them.
                if (VpnApplication.disconnectButtonEnabled && view.alpha != 0.0f) {
                    try {
                        // Set before the dialog is built, so it stays true even if building or
                        // adding the dialog throws into the empty catch. Branches 5 and 6 refuse
                        // to act while it is true.
                        host.rewardedPending = true
                        val title = host.getString(R.string.home_disconnect_title)
                        val message = host.getString(R.string.home_disconnect_message)
                        val onAction = HomeActivityAdListener(host, 2)
                        NativeAdHelper.addFragmentIfAbsent(
                            host,
                            "open_disconnect_dialog_tag",
                            ConnectDialogFragment("DISCONNECT", title, message, true, onAction)
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            6 -> {
                // Nothing happens while a rewarded flow is pending or the disconnect button is
                // disabled.
                if (!host.rewardedPending && VpnApplication.disconnectButtonEnabled) {
                    val store = host.sessionRepository.source.c as SessionStore
                    // runBlocking suspends nothing. It blocks the calling thread, normally the UI
                    // thread for a click, until the stored timestamp has been read.
                    val lastRewardTime = runBlocking { store.getLastShowTime() }
                    val currentTimeMillis = System.currentTimeMillis()
                    val elapsed = currentTimeMillis - lastRewardTime
                    // Example: with a cooldown of 1,800,000 ms and a last reward 600,000 ms ago,
                    // elapsed is below the cooldown, so the else branch shows a 20-minute wait.
                    if (elapsed >= host.rewardCooldownMillis) {
                        try {
                            // Remaining time of 15,000 ms or less counts as too little for extra
                            // time. A null remaining time is parsed as "0".
                            if (AdState.parseDurationMillis(AppState.remainingTime ?: "0") <= 15000L) {
                                if (AppState.showStatusMessages) {
                                    AppUtils.showToast(host, host.getString(R.string.reward_too_little_time))
                                }
                            } else if (AdState.extraTimeAd != null || AdState.extraTimeAdBackup != null || AdState.extraTimeAdCached != null) {
                                val title = host.getString(R.string.reward_extra_time_title)
                                val message = host.getString(R.string.reward_extra_time_message)
                                val color = ContextCompat.getColor(host, R.color.app_subtitle_color)
                                // The click's timestamp is handed to the action, not read again
                                // later.
                                val onAction = RewardPromptAction(host, currentTimeMillis, 11)
                                NativeAdHelper.addFragmentIfAbsent(
                                    host,
                                    "open_prepare_rewarded_dialog",
                                    RewardedOfferDialogFragment(
                                        "PREPARE_REWARDED_DIALOG", R.drawable.ic_reward, title, message, color,
                                        false, onAction, false
                                    )
                                )
                            } else {
                                host.connectVpn(firstTimeConnecting = false)
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        if (AdState.parseDurationMillis(AppState.remainingTime ?: "0") <= 15000L) {
                            AppUtils.showToast(host, host.getString(R.string.reward_too_little_time))
                        } else {
                            // The wait is shown in whole minutes by integer division. For example,
                            // 119,999 ms shows as 1, and anything under 60,000 ms shows as 0.
                            val waitMillis = host.rewardCooldownMillis - elapsed
                            // trimIndent drops the blank first and last lines and the shared
                            // 24-space indent, giving the wait text, a newline, then the minute
                            // count followed by the minutes string.
                            val message = ("\n                        " + host.getString(R.string.reward_wait_message) +
                                    "\n                        " + waitMillis / 60000 + host.getString(R.string.minutes) +
                                    "\n                        ").trimIndent()
                            val title = host.getString(R.string.reward_extra_time_title)
                            val color = ContextCompat.getColor(host, R.color.buttonPrimeColor)
                            val onAction = HomeActivityAdListener(host, 3)
                            NativeAdHelper.addFragmentIfAbsent(
                                host,
                                "open_rewarded_dialog",
                                RewardedOfferDialogFragment(
                                    "RANDOM_AD_DIALOG", R.drawable.ic_reward, title, message, color,
                                    true, onAction, false
                                )
                            )
                        }
                    }
                }
            }
            // Branch 5 first refuses when 15,000 ms or less remain and returns from invoke. A
            // parse exception is swallowed and falls through to the checks below.
            5 -> {
                try {
                    val remainingTime = AppState.remainingTime
                    if ((if (remainingTime != null) AdState.parseDurationMillis(remainingTime) else 0L) <= 15000L) {
                        if (AppState.showStatusMessages) {
                            AppUtils.showToast(host, host.getString(R.string.session_time_over))
                        }
                        return
                    }
                } catch (e: Exception) {
                }
                // The checks run in order: a pending rewarded flow, then a disabled disconnect
                // button, and only then the choice between an ad and a direct connect.
                if (host.rewardedPending) {
                    AppUtils.showToast(host, host.getString(R.string.reward_ad_in_progress))
                } else if (!VpnApplication.disconnectButtonEnabled) {
                    AppUtils.logMessage("homeLogcat", "initListeners: i am return from !DISCONNECT_BTN_ENABLE ")
                    AppUtils.showToast(host, host.getString(2131886655))
                } else {
                    AppUtils.logEvent(host, "add_hour_btn_clicked")
                    // A rewarded ad is required only when add-time ads are enabled, the user is
                    // neither subscribed nor ad-free, and the remaining time is at or below
                    // addTimeThresholdMillis. Example: with a threshold of 1,800,000 ms, 20
                    // minutes left loads an ad, while 40 minutes left connects directly.
                    if (AdState.addTimeAdEnabled && !VpnApplication.isSubscribed && !VpnApplication.isAdFree &&
                        AdState.parseDurationMillis(AppState.remainingTime) <= host.addTimeThresholdMillis
                    ) {
                        // Cleared here because RewardedAdLoadCoroutine sets it again itself when
                        // it has to wait for a load. connectInProgress is raised before the
                        // coroutine starts.
                        host.rewardedPending = false
                        VpnApplication.connectInProgress = true
                        // Runs on Main so the helper's dialog changes and delays happen on the UI
                        // thread without blocking it.
                        host.lifecycleScope.launch(Dispatchers.Main) {
                            RewardedAdLoadCoroutine(host)
                        }
                    } else {
                        host.connectVpn(firstTimeConnecting = false)
                    }
                }
            }
            // Refused while connectionState is 1. With the remote flag on, the first open while
            // serverListOpenedOnce is false goes straight to the list and sets the flag, and every
            // later open goes through showServerListInterstitial.
            4 -> {
                if (VpnApplication.connectionState == 1) {
                    AppUtils.showToast(host, host.getString(R.string.home_wait_connection))
                } else if (host.remoteConfigManager.remoteConfig.getBoolean("should_show_server_list_inter")) {
                    if (AdState.serverListOpenedOnce) {
                        HomeActivity.showServerListInterstitial(host)
                    } else {
                        AdState.serverListOpenedOnce = true
                        host.openServerList()
                    }
                } else {
                    host.openServerList()
                }
            }
            // Follows the same steps as branch 4, for a second source of the same action.
            3 -> {
                if (VpnApplication.connectionState == 1) {
                    AppUtils.showToast(host, host.getString(R.string.home_wait_connection))
                } else if (host.remoteConfigManager.remoteConfig.getBoolean("should_show_server_list_inter")) {
                    if (AdState.serverListOpenedOnce) {
                        HomeActivity.showServerListInterstitial(host)
                    } else {
                        AdState.serverListOpenedOnce = true
                        host.openServerList()
                    }
                } else {
                    host.openServerList()
                }
            }
            2 -> {
                val appUpdateInfo = arg as UpdateInfo
                // The update dialog needs both updateAvailability 2 and the remote flag. In every
                // other case, only the fragment tagged "open_update_tag" is dismissed.
                if (appUpdateInfo.updateAvailability == 2 && host.remoteConfigManager.remoteConfig.getBoolean("should_show_app_update_dialog")) {
                    val title = host.getString(2131886870)
                    val message = host.getString(2131886872)
                    val color = ContextCompat.getColor(host, R.color.buttonPrimeColor)
                    val onAction = HomeActivityAdListener(host, 4)
                    NativeAdHelper.showDialogFragment(
                        host,
                        "open_boost_up_tag",
                        NoInternetDialog("BOOST_UP_AD_DIALOG", 2131165431, title, message, color, true, onAction)
                    )
                } else {
                    NativeAdHelper.dismissFragmentByTagInHost(host, "open_update_tag")
                }
            }
            1 -> {
                // Exit is refused while connectionState is 1. Otherwise any showing exit dialog is
                // dismissed first, so its window is not left attached to an activity that is
                // finishing.
                if (VpnApplication.connectionState == 1) {
                    AppUtils.showToast(host, host.getString(R.string.home_wait_connection))
                } else {
                    if (host.exitDialog?.isShowing == true) {
                        host.exitDialog?.dismiss()
                    }
                    // finishAndRemoveTask also removes the task from recents, and finishAffinity
                    // finishes the activities below this one that share its affinity.
                    host.finishAndRemoveTask()
                    host.finishAffinity()
                    host.finish()
                }
            }
            // Branch 0 only closes the exit dialog and leaves the activity running.
            0 -> {
                if (host.exitDialog?.isShowing == true) {
                    host.exitDialog?.dismiss()
                }
            }
            10 -> {
                val restrictionState = arg as Boolean
                Log.d("observeViewModelLogcat", "observeViewModel: $restrictionState")
                // Only a false value acts. A true value is logged and ignored.
                if (!restrictionState) {
                    host.handleInactiveState()
                }
            }
            11 -> {
                val updateInfo = arg as UpdateInfo
                // Only updateAvailability 3 acts. The update dialog is dismissed first, and the
                // flow starts only when appUpdateManager is non-null.
                if (updateInfo.updateAvailability == 3) {
                    NativeAdHelper.dismissFragmentByTagInHost(host, "open_update_tag")
                    try {
                        if (host.appUpdateManager != null) {
                            AppUpdateHelper.startUpdateFlow(updateInfo, host)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        // Only SendIntentException is caught here; any other exception from
                        // startUpdateFlow propagates to the caller.
                        e.printStackTrace()
                    }
                }
            }
            12 -> {
                val state = VpnApplication.connectionState
                // Settings opens only in connection states 0, 2 and 3. Any other state, such as 1,
                // gets the wait toast.
                if (state != 2 && state != 3 && state != 0) {
                    AppUtils.showToast(host, host.getString(R.string.home_wait_connection))
                } else {
                    // The active ad is destroyed before settings opens. The subscription branch
                    // below does not do this.
                    AdHolder.activeAd?.destroy()
                    host.startActivity(Intent(host, SettingsActivity::class.java))
                }
            }
            else -> {
                // Covers every action number not listed above and opens the subscription screen,
                // behind the same state gate as settings.
                val state = VpnApplication.connectionState
                if (state != 2 && state != 3 && state != 0) {
                    AppUtils.showToast(host, host.getString(R.string.home_wait_connection))
                } else {
                    host.startActivity(Intent(host, SubscriptionActivity::class.java))
                }
            }
        }

    }

}
