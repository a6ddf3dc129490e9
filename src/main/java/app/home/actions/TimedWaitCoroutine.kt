package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

// Stores the given value through the session repository
internal suspend fun timedWaitCoroutine(activity: HomeActivity, milliseconds: Long) {
    // The value is passed through unchanged and saved as the counter.
    activity.sessionRepository.saveCounter(milliseconds)
}
