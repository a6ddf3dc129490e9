/*
 * Every 15 seconds, while the given scope is active, re-shows the server list's native ad when
 * none is loaded and the user is not premium, and it sets AppState.sessionExpired first.
 * Cancelling the calling coroutine during the delay also ends the loop.
 */
package app.servers2

import app.state.AppState
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun nativeAdRefreshCoroutine(activity: ServersListMainActivity, scope: CoroutineScope)
{
    while (true)
    {
        if (!scope.isActive) break
        delay(15_000)
        if (activity.adLoaded) continue
        if (!activity.sessionRepository.isPremiumUser())
        {
            AppState.sessionExpired = true
            activity.showNativeAd()
        }
    }
}
