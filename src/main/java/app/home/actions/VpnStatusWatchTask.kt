/*
 * Every 15 seconds while the scope is active, marks an interstitial as pending and calls
 * onResumeAds if the activity is not resumed and the user is not premium.
 */
package app.home.actions

import app.state.AppState
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class VpnStatusWatchTask(
    private val activity: HomeActivity
) {

    suspend fun run(
        scope: CoroutineScope
    ) {
        while (scope.isActive) {

            // The wait comes first, so the first check happens 15 seconds after start.
            delay(15_000)

            if (!activity.isResumed && !activity.sessionRepository.isPremiumUser()) {
                AppState.interstitialPending = true
                activity.onResumeAds()
            }
        }
    }
}
