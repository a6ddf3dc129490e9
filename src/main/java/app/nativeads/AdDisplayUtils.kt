/*
 * Picks one loaded interstitial, attaches a show callback that forwards to the caller's
 * ActionCallback, marks its slot for reload and shows it. The three public entries all end in show
 * and differ only in disconnectSlot and the fallback unit. Ads come from the shared AdState slots,
 * so what shows depends on what was last stored there.
 */
package app.nativeads

import app.ads.ActionCallback
import app.ads.AdPreferences
import app.ads.AdState
import app.ads.interstitial.DisconnectShowCallback
import app.ads.interstitial.InterstitialEventListener
import app.ads.interstitial.ReloadShowCallback
import app.view2.AppUtils
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

/**
 * Shows the home screen's interstitials (InterstitialAdManager only loads them). Nothing is shown
 * during the cool-down after the last interstitial or when no ad is loaded: the callback is told
 * it failed, so the flow goes on without the ad. useYandex picks the Yandex slot (one for connect
 * and disconnect) over AdMob's. Showing an ad uses it up, so its slot may be reloaded once (the stored
 * reload flags that InterstitialAdManager reads).
 */
object AdDisplayUtils {

    /** The connect-slot (primary) interstitial. */
    fun showInterAd(activity: HomeActivity, adUnitId: String, debugMsg: String, callback: ActionCallback, useYandex: Boolean) =
        show(activity, callback, adUnitId, adUnitId, useYandex, false, debugMsg)

    /** The disconnect slot, or the connect slot when it is empty; it is reloaded under both units. */
    fun showModuleInter(activity: HomeActivity, callback: ActionCallback, adUnitId: String, debugMsg: String, useYandex: Boolean, fallbackAdUnitId: String) =
        show(activity, callback, adUnitId, fallbackAdUnitId, useYandex, true, debugMsg)

    /** The disconnect interstitial: the disconnect slot, or the connect slot when it is empty. */
    fun showInterstitialAd(activity: HomeActivity, callback: ActionCallback, adUnitId: String, debugMsg: String, useYandex: Boolean, fallbackAdUnitId: String) =
        show(activity, callback, adUnitId, fallbackAdUnitId, useYandex, true, debugMsg)

    private fun show(
        activity: HomeActivity, callback: ActionCallback, adUnitId: String, fallbackAdUnitId: String,
        useYandex: Boolean, disconnectSlot: Boolean, debugMsg: String
    ) {
        AppUtils.logMessage("adsLogcat", debugMsg)
        // The slots are read once before the checks, so each branch shows the same instance it
        // tested for null.
        val yandexAd = AdState.yandexInterstitial
        val disconnectAd = AdState.disconnectInterstitialAd
        val connectAd = AdState.admobInterstitial
        // Only the first matching branch runs. Example: with useYandex false, disconnectSlot true,
        // no disconnect ad and a connect ad loaded, the connect ad shows with ReloadShowCallback.
        // With useYandex true and no Yandex ad, the AdMob branches fail their !useYandex guard, so
        // onFailed runs.
        when {
            !AdState.canShowInterstitial || activity.isFinishing || activity.isDestroyed -> callback.onFailed()
            useYandex && yandexAd != null -> {
                yandexAd.setAdEventListener(InterstitialEventListener(0, activity, adUnitId, callback, true))
                AdPreferences.saveReloadFlag(activity, true)
                yandexAd.show(activity)
            }
            !useYandex && disconnectSlot && disconnectAd != null -> {
                // The callback is set before show so the ad's events reach it. showInterAd never
                // reaches this branch because it passes disconnectSlot false.
                disconnectAd.fullScreenContentCallback = DisconnectShowCallback(activity, adUnitId, fallbackAdUnitId, callback, false)
                AdPreferences.saveDisconnectReloadFlag(activity, true)
                disconnectAd.show(activity)
            }
            !useYandex && connectAd != null -> {
                connectAd.fullScreenContentCallback = ReloadShowCallback(0, activity, adUnitId, callback, false)
                AdPreferences.saveReloadFlag(activity, true)
                connectAd.show(activity)
            }
            else -> callback.onFailed()
        }
    }
}
