package app.home.actions

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads.holder.AdHolder
import app.ads.VpnAdListener
import app.premium.PremiumCallback
import app.ads.AdState
import app.state.AppState
import app.view2.AppUtils
import app.nativeads.NativeAdHelper
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class declaration for HomeDialogCallback: Handles confirm, cancel, ad-load and secondary actions
 * for home-screen dialogs, branching on the int type fixed at construction. Type 1 is connection
 * failed, 2 the internet check, 3 premium and 4 the rewarded result; other types are the
 * notification settings prompt. Most handlers clear VpnApplication.connecting and rewardedPending,
 * re-enable the connect button and dismiss their dialog by tag through NativeAdHelper. Retries go
 * through activity.onConnectClick, and closing the connection-failed dialog stops the VPN and
 * resets state on the IO dispatcher.
 */
class HomeDialogCallback(private val activity: HomeActivity, private val type: Int) :
    VpnAdListener, PremiumCallback {
    override fun onConfirm(reward: Long?) {
        when (type) {
            1 -> handleConnectionFailed()
            2 -> handleInternetCheck()
            3 -> handlePremium()
            4 -> handleApps()
            else -> {
                handleWeb()
            }
        }
    }

    override fun onCancel() {
        when (type) {
            1 -> handleConnectionFailedClosed()
            2 -> handleClosed()
            3 -> handleRewardedClosed()
            // Type 4 cancel dismisses the rewarded_ad dialog. The settings dialog of the other
            // types closes in handleSettingsClosed.
            4 -> handleWebClosed()
            else -> handleSettingsClosed()
        }
    }

    override fun onAdFailedToLoad() {
        // The when has only an else branch, so every type sets usePrimaryRewardedAd to false.
        when (type) {
            else -> {
                activity.usePrimaryRewardedAd = false
                AppUtils.logFirebaseEvent(activity, "rewarded_load_failed")
            }
        }
    }

    override fun onAdLoaded() {
        AppUtils.logFirebaseEvent(activity, "ad_hour_rewarded_loaded")
    }

    override fun onSecondaryAction() {
        // Only type 3 reacts, and refreshSelectedServer runs on the main dispatcher.
        when (type) {
            3 -> {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.refreshSelectedServer()
                }
            }
        }
    }

    private fun handleConnectionFailed() {
        // Retries the connection with the ad not in background, then closes the failure dialog.
        activity.onConnectClick(DEFAULT_IS_AD_BACKGROUND)
        NativeAdHelper.dismissFragmentByTag(activity, "open_connection_failed_tag")
    }

    private fun handleInternetCheck() {
        // A retry starts only when a network is connected. The flags and connect button are reset
        // after that call in both cases.
        if (AppUtils.isNetworkConnected(activity)) activity.onConnectClick(DEFAULT_IS_AD_BACKGROUND)

        VpnApplication.connecting = false
        activity.rewardedPending = false
        activity.binding?.connectionCard?.connectButton?.isEnabled = true

        NativeAdHelper.dismissFragmentByTag(activity, "internet_check")
    }

    private fun handlePremium() {
        // Destroys the held ad, if any, before SubscriptionActivity starts.
        AdHolder.activeAd?.destroy()
        activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
        NativeAdHelper.dismissFragmentByTag(activity, "rewarded_ad")
    }

    private fun handleWeb() {
        AdState.rewardedShown = false
        VpnApplication.connecting = false
        activity.rewardedPending = false
        activity.binding?.connectionCard?.connectButton?.isEnabled = true

        val notificationSettingsLauncher = activity.notificationSettingsLauncher
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        // resolveActivity returns null when no activity handles notification settings, and the
        // toast replaces the launch in that case.
        if (intent.resolveActivity(activity.packageManager) != null) {
            notificationSettingsLauncher.launch(intent)
        } else {
            Toast.makeText(activity, "Unable to open settings", Toast.LENGTH_SHORT).show()
        }

        NativeAdHelper.dismissFragmentByTag(activity, "open_settings_dialog_tag")
    }

    private fun handleConnectionFailedClosed() {
        activity.rewardedPending = false
        // Requires a non-null binding, since !! throws otherwise. handleClosed,
        // handleRewardedClosed and handleSettingsClosed have the same requirement.
        val binding = activity.binding!!
        binding.connectionCard.connectButton.isEnabled = true
        AppState.adShowing = false
        activity.disconnectReportPending = false
        activity.reconnectPending = false
        activity.stopVpn(showAd = false, autoConnect = false)
        // The try covers only starting the coroutine; an exception thrown inside
        // resetConnectionState is not caught here.
        try {
            activity.lifecycleScope.launch(activity.ioDispatcher) {
                resetConnectionState(activity)
            }
        } catch (ignored: Exception) {
        }
        NativeAdHelper.dismissFragmentByTag(activity, "open_connection_failed_tag")
    }

    private fun handleClosed() {
        VpnApplication.connecting = false
        activity.rewardedPending = false
        activity.binding!!.connectionCard.connectButton.isEnabled = true

        NativeAdHelper.dismissFragmentByTag(activity, "internet_check")
    }

    private fun handleRewardedClosed() {
        VpnApplication.connecting = false
        activity.rewardedPending = false
        activity.binding!!.connectionCard.connectButton.isEnabled = true

        NativeAdHelper.dismissFragmentByTag(activity, "rewarded_ad")
    }

    private fun handleWebClosed() {
        VpnApplication.connecting = false
        activity.rewardedPending = false
        // Safe calls make a missing binding skip the button instead of throwing.
        activity.binding?.connectionCard?.connectButton?.isEnabled = true

        NativeAdHelper.dismissFragmentByTag(activity, "rewarded_ad")
    }

    private fun handleSettingsClosed() {
        VpnApplication.connecting = false
        activity.rewardedPending = false
        activity.binding!!.connectionCard.connectButton.isEnabled = true

        NativeAdHelper.dismissFragmentByTag(activity, "open_settings_dialog_tag")
    }

    private fun handleApps() {
        activity.rewardedPending = false

        // Type 4 confirm records the reward event without touching connecting or the connect
        // button.
        AppUtils.logFirebaseEvent(activity, "user_successfully_rewarded")

        NativeAdHelper.dismissFragmentByTag(activity, "rewarded_ad")
    }

    private companion object {
        private const val DEFAULT_IS_AD_BACKGROUND = false
    }
}
