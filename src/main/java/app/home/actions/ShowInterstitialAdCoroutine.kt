/*
 * Shows an interstitial ad from the home screen after a 1.5-second blocking dialog, and picks the
 * display path from the button name. Connection-success requests go through
 * HomeActivity.showOverAllInterstitial. Random requests also go that way, but only when a primary
 * ad is cached. Every other request goes through AdDisplayUtils.showInterstitialAd, with a
 * LoadingInterstitialCallback and ad unit names chosen by region. Each branch shows the dialog
 * only when the activity is alive and an ad is cached.
 */
package app.home.actions

import app.ads.AdState
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import app.premium.BlockingDialogFragment
import kotlinx.coroutines.delay
import app.nativeads.AdDisplayUtils
import app.nativeads.NativeAdHelper
import app.view2.AppUtils

// Coroutine helper to show an interstitial ad
internal suspend fun showInterstitialAdCoroutine(
    buttonName: String,
    activity: HomeActivity,
    className: String,
    adId: String,
    screenName: String
) {
    if (buttonName == "CONNECTION_SUCCESS_INTER_AD") {
        // The if has no braces, so it guards only the next call. The delay and the dismiss run
        // either way.
        if (!activity.isFinishing && !activity.isDestroyed()
            && (AdState.primaryInterstitial != null || AdState.fallbackInterstitial != null)
        )
            NativeAdHelper.showDialogFragment(activity, "open_ad_loading_dialog_tag", BlockingDialogFragment())
        // Because delay suspends the coroutine, the ad shows 1.5 s later, unless the coroutine is
        // cancelled during the wait.
        delay(1500L)
        NativeAdHelper.dismissFragmentByTagInHost(activity, "open_ad_loading_dialog_tag")

        HomeActivity.showOverAllInterstitial(
            activity,
            activity,
            className,
            adId,
            screenName
        )
    } else {
        // This checks the primary interstitial alone. With only the fallback cached, a random
        // request drops to the else path below.
        if (buttonName == "RANDOM_INTER_AD" && AdState.primaryInterstitial != null) {
            AppUtils.logMessage(
                "adsLogcat",
                "showHomeInterstitialAd: RANDOM_INTER_AD"
            )
            if (!activity.isFinishing && !activity.isDestroyed()
                && (AdState.primaryInterstitial != null || AdState.fallbackInterstitial != null)
            )
                NativeAdHelper.showDialogFragment(activity, "open_ad_loading_dialog_tag", BlockingDialogFragment())
            delay(1500L)
            NativeAdHelper.dismissFragmentByTagInHost(
                activity,
                "open_ad_loading_dialog_tag"
            )
            HomeActivity.showOverAllInterstitial(
                activity,
                activity,
                className,
                adId,
                screenName
            )
        } else {
            AppUtils.logMessage(
                "adsLogcat",
                "showHomeInterstitialAd: Disconnect"
            )
            if (!activity.isFinishing && !activity.isDestroyed()
                && (AdState.primaryInterstitial != null || AdState.fallbackInterstitial != null)
            )
                NativeAdHelper.showDialogFragment(activity, "open_ad_loading_dialog_tag", BlockingDialogFragment())
            delay(1500L)
            NativeAdHelper.dismissFragmentByTagInHost(
                activity,
                "open_ad_loading_dialog_tag"
            )
            // isRussianRegion is read three times. In that region both unit arguments become the
            // Yandex name; otherwise they are the two AdMob names.
            AdDisplayUtils.showInterstitialAd(
                activity,
                LoadingInterstitialCallback(
                    activity,
                    adId,
                    buttonName,
                    screenName,
                    className
                ),
                if (!activity.remoteConfigManager.isRussianRegion()) "ADMOB_AD_UNIT_ID_1" else "YANDEX_AD_UNIT_ID",
                "i am from showDisconnectInterstitialAd test",
                activity.remoteConfigManager.isRussianRegion(),
                if (!activity.remoteConfigManager.isRussianRegion()) "ADMOB_AD_UNIT_ID_2" else "YANDEX_AD_UNIT_ID"
            )
        }
    }


}
