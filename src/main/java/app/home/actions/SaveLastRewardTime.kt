package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

// Stores the given value through the session repository
internal suspend fun saveLastRewardTime(activity: HomeActivity, timestamp: Long) {
    // The value is passed through unchanged and saved as the counter.
    activity.sessionRepository.saveCounter(timestamp)
}
