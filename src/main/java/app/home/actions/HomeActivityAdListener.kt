/*
 * Handles home-screen ad-load callbacks and dialog confirm and cancel events, choosing behaviour
 * from the int type fixed at construction. Type 0 is the splash interstitial, 2 the disconnect
 * flow, 3 premium and 4 update; other types fall to settings on confirm. Each handler updates
 * flags on the activity, VpnApplication and AppState, then dismisses its dialog by tag through
 * NativeAdHelper. The disconnect path counts confirmations against a remote config counter and
 * runs the disconnect interstitial only when the two are equal; otherwise it stops the VPN
 * directly.
 */
package app.home.actions

import android.content.Intent
import android.net.Uri
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import app.ads.AdCallback
import app.ads.VpnAdListener
import app.premium.PremiumCallback
import app.premium.BlockingDialogFragment
import app.nativeads.NativeAdHelper
import app.ads.AdState
import app.state.AppState
import app.view2.AppUtils
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import kotlinx.coroutines.launch

class HomeActivityAdListener(private val activity: HomeActivity, private val type: Int) : AdCallback,
    VpnAdListener, PremiumCallback {
    override fun onInterstitialLoadFailed() {
        when (type) {
            0 -> {
                // For type 0, a failed load immediately requests another interstitial load.
                HomeActivity.loadInterstitialAd(activity)
                AppUtils.logFirebaseEvent(activity, "splash_interstitial_load_failed")
            }

            else -> AppUtils.logFirebaseEvent(activity, "disconnect_interstitial_load_failed")
        }
    }

    override fun onInterstitialLoaded() {
        when (type) {
            0 -> {
                AppUtils.logFirebaseEvent(activity, "splash_interstitial_loaded")
                // Type 0 requests another load after a success as well.
                HomeActivity.loadInterstitialAd(activity)
            }

            else -> AppUtils.logFirebaseEvent(activity, "disconnect_Interstitial_loaded")
        }
    }

    override fun onConfirm(reward: Long?) {
        when (type) {
            // Types 0 and 1 are not listed, so confirming them only dismisses the settings dialog.
            4 -> handleUpdate()
            3 -> handlePremium()
            2 -> handleDisconnect()
            else -> handleSettings()
        }
    }

    /**
     * Types other than 2, 3 and 4 do nothing on cancel.
     */
    override fun onCancel() {
        when (type) {
            2 -> handleDisconnectClosed()
            3 -> handlePremiumClosed()
            4 -> handleUpdateClosed()
        }
    }

    override fun onAdLoaded() {
        // Types 0 and 2 reuse the interstitial handlers, and type 2 takes their else branches,
        // which log the disconnect events.
        if (type == 0 || type == 2) return onInterstitialLoaded()
        AppUtils.logFirebaseEvent(activity, "ad_hour_rewarded_loaded")
    }
    override fun onAdFailedToLoad() {
        if (type == 0 || type == 2) return onInterstitialLoadFailed()
        // A failed rewarded load sets usePrimaryRewardedAd to true, while HomeDialogCallback sets
        // the same flag to false on its own failure.
        activity.usePrimaryRewardedAd = true
        AppUtils.logFirebaseEvent(activity, "ad_hour_rewarded_load_failed")
    }
    override fun onSecondaryAction() {

    }
    private fun handleSettings() {
        NativeAdHelper.dismissFragmentByTagInHost(activity, "open_settings_dialog_tag")
    }

    private fun handlePremium() {
        // Clears both pending flags and dismisses the rewarded dialog before SubscriptionActivity
        // starts.
        activity.rewardedPending = false
        VpnApplication.connecting = false
        NativeAdHelper.dismissFragmentByTag(activity, "open_rewarded_dialog")
        activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
    }

    private fun handleUpdate() {
        // Tries the market: scheme first; if no app handles it, startActivity throws, and the
        // catch sends the same request as a web store URL.
        try {
            val uri = Uri.parse("market://details?id=${activity.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (ignored: Exception) {
            val webUri = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, webUri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    private fun handleDisconnect() {
        // With no view binding nothing runs, including the dialog dismissal at the end.
        val binding = activity.binding ?: return
        val homeBinding = binding.homeBinding

        binding.connectionCard.connectButton.isEnabled = true

        VpnApplication.disconnectPending = false
        AppUtils.logFirebaseEvent(activity, "disconnect_btn_clicked")
        // The ad path below needs this count to equal the remote counter exactly.
        activity.disconnectClicks = activity.disconnectClicks + 1L
        val disConnectInterCounter = activity.disconnectClicks
        val remoteCounter = activity.remoteConfigManager.remoteConfig.getLong(KEY_DISCONNECT_AD_COUNTER_CONFIG)

        activity.rewardedPending = false
        AppState.adShowing = false

        try {
            // With a remote counter of 3, confirmations 1 and 2 take the plain path and keep their
            // count, and the third matches, shows the ad and resets to 0. If another condition
            // blocks the ad at 3, the else branch resets instead. A counter of 0 never matches
            // because the count is at least 1 here, so every disconnect is plain and resets it.
            if (AppState.disconnectAdEnabled &&
                !VpnApplication.interstitialLoading &&
                !VpnApplication.setDisconnectAdShown &&
                disConnectInterCounter == remoteCounter &&
                !activity.sessionRepository.isPremiumUser()
            ) {
                activity.disconnectClicks = 0L
                AppUtils.logMessage("AD_CONNECTION_SCT", "disconnect_btn: ${VpnApplication.setDisconnectAdShown}")
                // Stops the VPN with showAd = true, then launches runDisconnectInterstitial on the
                // IO dispatcher without waiting for it.
                activity.stopVpn(showAd = true, autoConnect = false)
                activity.lifecycleScope.launch(activity.ioDispatcher) {
                    runDisconnectInterstitial(activity)
                }

                // This flag governs only the loading dialog and the delayed runner; the
                // interstitial coroutine above is launched either way.
                if (activity.remoteConfigManager.remoteConfig.getBoolean(KEY_SHOULD_SHOW_DISCONNECT_INTER_AD)) {
                    // Only show the loading dialog when the fragment state allows it and an interstitial is available
                    if (!activity.supportFragmentManager.isDestroyed &&
                        !activity.isFinishing &&
                        !activity.isDestroyed &&
                        !activity.supportFragmentManager.isStateSaved &&
                        (AdState.primaryInterstitial != null || AdState.fallbackInterstitial != null)
                    ) {
                        NativeAdHelper.showDialogFragment(
                            activity,
                            "open_ad_loading_dialog_tag",
                            BlockingDialogFragment()
                        )
                    }
                    // Handler() binds to the calling thread's Looper.
                    // DelayedDialogRunner(activity, 1) is posted after 1500 ms whether or not the
                    // loading dialog was shown.
                    val handler = Handler()
                    handler.postDelayed(
                        DelayedDialogRunner(activity, 1),
                        DISCONNECT_DIALOG_DELAY_MS
                    )
                }
            } else {
                // Plain disconnect: clears connection flags, restores default timeouts and stops
                // the VPN without an ad. The count is kept until it reaches the remote counter.
                if (disConnectInterCounter >= remoteCounter) {
                    activity.disconnectClicks = 0L
                }
                VpnApplication.connecting = false
                activity.disconnectReportPending = true
                AppState.connectionTimeout = AppState.defaultTimeout
                // 7_200_000 ms is two hours, restored on every disconnect without an ad.
                activity.maxConnectionDuration = DEFAULT_CONNECTION_TIMEOUT_MS
                homeBinding.secondaryButton.isEnabled = true
                VpnApplication.connecting = false
                VpnApplication.rewardPending = false
                VpnApplication.setDisconnectAdShown = false
                activity.stopVpn(showAd = false, autoConnect = false)
            }
        } catch (e: Exception) {
            // An exception from either branch resets the plain-path state plus rewardedPending and
            // adShowing, stops the VPN without an ad and logs the message.
            VpnApplication.connecting = false
            activity.rewardedPending = false
            activity.disconnectReportPending = true
            homeBinding.secondaryButton.isEnabled = true
            VpnApplication.connecting = false
            AppState.connectionTimeout = AppState.defaultTimeout
            activity.maxConnectionDuration = DEFAULT_CONNECTION_TIMEOUT_MS
            VpnApplication.rewardPending = false
            VpnApplication.setDisconnectAdShown = false
            AppState.adShowing = false
            activity.stopVpn(showAd = false, autoConnect = false)
            AppUtils.logMessage(
                "INTER_AD_CONNECTION",
                "$LOG_PREFIX_SHOW_LOADING_DIALOG ${e.message}"
            )
        }

        // Reached after either branch or the catch, so the disconnect dialog closes on every path
        // that has a binding.
        NativeAdHelper.dismissFragmentByTag(activity, "open_disconnect_dialog_tag")
    }

    private fun handleDisconnectClosed() {
        val binding = activity.binding ?: return
        binding.connectionCard.connectButton.isEnabled = true
        // Cancelling a disconnect re-enables both the connect button and the primary button.
        binding.homeBinding.primaryButton.isEnabled = true
        activity.rewardedPending = false
        VpnApplication.connecting = false

        NativeAdHelper.dismissFragmentByTag(activity, "open_disconnect_dialog_tag")
    }

    private fun handlePremiumClosed() {
        activity.rewardedPending = false
        VpnApplication.connecting = false

        NativeAdHelper.dismissFragmentByTag(activity, "open_rewarded_dialog")
    }

    private fun handleUpdateClosed() {
        NativeAdHelper.dismissFragmentByTagInHost(activity, "open_update_tag")
        // Declining the update dismisses the dialog, then finishes the task, every activity in its
        // affinity and this activity.
        activity.finishAndRemoveTask()
        activity.finishAffinity()
        activity.finish()
    }

    private companion object {
        /**
         * Remote config key for the confirmation count that handleDisconnect compares by equality.
         */
        private const val KEY_DISCONNECT_AD_COUNTER_CONFIG = "disconnect_inter_ad_counter"
        private const val KEY_SHOULD_SHOW_DISCONNECT_INTER_AD = "should_show_disconnect_inter_ad"
        private const val DEFAULT_CONNECTION_TIMEOUT_MS = 7_200_000L

        private const val DISCONNECT_DIALOG_DELAY_MS = 1500L

        private const val LOG_PREFIX_SHOW_LOADING_DIALOG = "showLoadingDialog:1"
    }
}
