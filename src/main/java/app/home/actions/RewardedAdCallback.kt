/*
 * Handles rewarded-ad lifecycle events for the home activity. It updates the activity's loading
 * flag and its primary-ad choice, and logs analytics events whose names depend on whether the ad
 * is a booster reward. Dismissal and show failure both clear the application-wide ad-showing flag.
 */
package app.home.actions

import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import app.view2.AppUtils

internal class RewardedAdCallback(
    private val activity: HomeActivity,
    private val isBooster: Boolean,
    private val kind: Int
) {

    fun onAdLoaded() {
        if (!isBooster) {
            activity.isRewardedLoading = true
        }
    }

    fun onAdShown() {
        // Kind 0 clears the flag, any other kind sets it
        activity.usePrimaryRewardedAd = kind != 0
        if (!isBooster) {
            AppUtils.logFirebaseEvent(activity, "Rewarded_ad_shown")
        } else {
            AppUtils.logFirebaseEvent(activity, "booster_Rewarded_ad_shown")
        }
    }

    fun onAdEvent(
        type: String
    ) {
        // The type argument is ignored, so every event reaches the reward handler with only the
        // booster flag.
        HomeActivity.handleRewardResult(
            activity,
            isBooster
        )
    }

    fun onAdDismissed() {
        VpnApplication.isAdShowing = false
        if (!isBooster) {
            AppUtils.logFirebaseEvent(activity, "Rewarded_dismissed")
        } else {
            AppUtils.logFirebaseEvent(activity, "booster_rewarded_dismissed")
        }
    }

    fun onAdShowFailed() {
        if (!isBooster) {
            AppUtils.logFirebaseEvent(activity, "rewarded_ad_show_failed")
        } else {
            AppUtils.logFirebaseEvent(activity, "booster_rewarded_ad_show_failed")
        }
        VpnApplication.isAdShowing = false
        // Unlike onAdLoaded, a failed show sets this flag for booster ads too.
        activity.isRewardedLoading = true
    }
}
