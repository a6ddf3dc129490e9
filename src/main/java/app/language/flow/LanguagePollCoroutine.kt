package app.language.flow

import app.state.AppState
import com.app.superFastVpnLite.feature.language.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Every 15 seconds while the scope is active, loads a native ad unless the activity is resumed or the user is premium. */
suspend fun runLanguagePoll(activity: LanguageActivity, scope: CoroutineScope) {
    while (scope.isActive) {
        // The delay runs first, so nothing loads until 15 seconds after start.
        delay(15000L)
        // Checked on every tick, so resuming or going premium skips loads without ending the loop.
        if (!activity.isResumed && !activity.sessionRepository.isPremiumUser()) {
            AppState.flag = true
            LanguageActivity.loadNativeAd(activity)
        }
    }
}
