/*
 * Zero goes to the same counter that saveLastRewardTime fills with a timestamp.
 */
package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

/**
 * Resets the stored counter to zero and does nothing else.
 */
suspend fun HomeActivity.resetLastRewardTime() {
    sessionRepository.saveCounter(0L)
}
