/*
 * Calls clearAll on the language activity's session repository, with no other work.
 */
package app.language.flow

import com.app.superFastVpnLite.feature.language.LanguageActivity

suspend fun runLanguageRefresh(activity: LanguageActivity) {
    activity.sessionRepository.clearAll()
}
