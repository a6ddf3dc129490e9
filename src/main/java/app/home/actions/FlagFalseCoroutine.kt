/*
 * Suspends while the activity's session repository stores premium as disabled.
 */
package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

internal suspend fun flagFalseCoroutine(activity: HomeActivity) {
    activity.sessionRepository.setPremiumEnabled(false)
}
