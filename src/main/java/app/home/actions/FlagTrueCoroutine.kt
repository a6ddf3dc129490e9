/*
 * Suspends while the activity's session repository stores premium as enabled.
 */
package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

internal suspend fun flagTrueCoroutine(activity: HomeActivity) {
    activity.sessionRepository.setPremiumEnabled(true)
}
