/*
 * Calls resetCounters on the language activity's session repository, nothing else.
 */
package app.language.flow

import com.app.superFastVpnLite.feature.language.LanguageActivity

suspend fun runLanguageLoad(activity: LanguageActivity) {
    activity.sessionRepository.resetCounters()
}
