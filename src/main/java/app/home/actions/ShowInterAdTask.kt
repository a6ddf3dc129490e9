/*
 * Shows an interstitial from the home screen, optionally preceded by a one-second blocking loading
 * dialog. The dialog is skipped while a connect is in progress, the activity is finishing,
 * destroyed or busy, or neither interstitial in AdState is loaded; the ad step below runs in
 * either case. When AdState.primaryInterstitial is set the ad goes through
 * AdDisplayUtils.showInterAd with listener kind 1, otherwise through showModuleInter with kind 0
 * and two ad unit strings. Each ad unit string is picked by remoteConfigManager.isRussianRegion(),
 * and that same flag is passed along.
 */
package app.home.actions

import app.ads.AdState
import app.nativeads.AdDisplayUtils
import app.nativeads.NativeAdHelper
import app.premium.BlockingDialogFragment
import app.view2.AppUtils
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.delay

class ShowInterAdTask(
    private val activity: HomeActivity,
    private val interDismissed: String,
    private val interShown: String
) {

    suspend fun run() {

        val logcatTag = "homeAdLogcat"

        if (
            activity.connectInProgress ||
            activity.isFinishing || activity.isDestroyed ||
            activity.isBusy ||
            (AdState.primaryInterstitial == null &&
                    AdState.fallbackInterstitial == null)
        ) {
            // Skip dialog
        } else {
            // Dismissal looks the dialog up by this tag, so the two tag strings must match.
            NativeAdHelper.showDialogFragment(
                activity,
                "open_ad_loading_dialog_tag",
                BlockingDialogFragment()
            )
            // The dialog stays for one second, and the ad is requested only after it is dismissed.
            delay(1000)
            NativeAdHelper.dismissFragmentByTagInHost(
                activity,
                "open_ad_loading_dialog_tag"
            )
        }

        if (AdState.primaryInterstitial != null) {

            AppUtils.logMessage(logcatTag, "showInterAdOverAll call")

            AdDisplayUtils.showInterAd(
                activity,
                if (!activity.remoteConfigManager.isRussianRegion()) {
                    "ca-app-pub-0000000000000000/1111111111"
                } else {
                    "R-M-0000000-0"
                },
                "i am from showSecondaryModuleInterAdOverAll test",
                HomeActionListener(
                    activity,
                    interDismissed,
                    interShown,
                    1
                ),
                activity.remoteConfigManager.isRussianRegion()
            )

        } else {
            // Reached whenever the primary interstitial is null, including when the fallback is
            // null too.
            AdDisplayUtils.showModuleInter(
                activity,
                HomeActionListener(
                    activity,
                    interDismissed,
                    interShown,
                    0
                ),
                if (!activity.remoteConfigManager.isRussianRegion()) {
                    "ca-app-pub-0000000000000000/2222222222"
                } else {
                    "R-M-0000000-0"
                },
                "i am from showModuleDisconnectIdInter test",
                activity.remoteConfigManager.isRussianRegion(),
                if (!activity.remoteConfigManager.isRussianRegion()) {
                    "ca-app-pub-0000000000000000/1111111111"
                } else {
                    "R-M-0000000-0"
                }
            )
        }
    }
}
