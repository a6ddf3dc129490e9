/*
 * Waits AdState.reloadDelayMillis, then asks InterstitialAdManager to pre-reload the disconnect
 * interstitial with the given ids.
 */
package app.ads.interstitial

import android.content.Context
import kotlinx.coroutines.delay
import app.ads.AdState

suspend fun delayedReloadJob(
    context: Context,
    interstitialAdId: String?,
    useYandex: Boolean,
    connectInterstitialAdId: String?
) {
    delay(AdState.reloadDelayMillis)
    // Reached only if the coroutine was not cancelled during the delay.
    InterstitialAdManager.preReloadInterstitialAdsDisconnect(
        context, interstitialAdId, useYandex, connectInterstitialAdId
    )
}
