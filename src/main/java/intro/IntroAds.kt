/*
 * Reloads the intro's native ad on a fixed timer.
 */
package intro

import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import kotlinx.coroutines.delay

/**
 * Every 15 seconds while the intro is resumed, loads its native ad again unless one is loading or
 * the user is premium.
 */
suspend fun loadIntroAds(activity: IntroActivity) {
    while (true) {
        // The delay comes first, so the first reload comes 15000 ms after the start. The loop ends
        // only when the coroutine is cancelled, since delay then throws CancellationException.
        delay(15000L)
        if (!activity.adLoading && !activity.sessionRepository.isPremiumUser()) {
            activity.showNativeAd()
        }
    }
}
