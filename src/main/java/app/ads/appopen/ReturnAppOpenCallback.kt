/*
 * One object serves as both the AdMob full-screen callback and the Yandex app open event listener.
 * AdMob events are routed into the Yandex-named handlers, so both SDKs share one path. That path
 * sets isAppOpenShowing when the ad shows; on dismissal or a failed show it clears the flag and
 * both SDKs' cached ads.
 */
package app.ads.appopen

import app.ads.AdState
import app.ads.AppLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.ImpressionData

/**
 * Events of the app open ad shown when the user comes back to the app, AdMob or Yandex. The ad is
 * used up when it is dismissed or fails to show.
 */
class ReturnAppOpenCallback : FullScreenContentCallback(), AppOpenAdEventListener {

    override fun onAdShowedFullScreenContent() = onAdShown()

    override fun onAdDismissedFullScreenContent() = onAdDismissed()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = usedUp("failed to show\n$adError")

    override fun onAdShown() {
        AdState.isAppOpenShowing = true
        AppLogger.log("app open ad shown")
    }

    override fun onAdDismissed() = usedUp("dismissed")

    override fun onAdFailedToShow(adError: com.yandex.mobile.ads.common.AdError) = usedUp("failed to show\n$adError")

    override fun onAdClicked() {}

    override fun onAdImpression(impressionData: ImpressionData?) {}

    /**
     * Both slots are cleared whichever SDK showed the ad, so neither cached app open ad outlives
     * the ad's end.
     */
    private fun usedUp(event: String) {
        AdState.appOpenAd = null
        AdState.yandexAppOpenAd = null
        AdState.isAppOpenShowing = false
        AppLogger.log("app open ad $event")
    }
}
