/*
 * Hands the language activity to LanguageActivity.loadLanguages and does nothing more.
 */
package app.language.flow

import com.app.superFastVpnLite.feature.language.LanguageActivity

suspend fun runLanguageStart(activity: LanguageActivity) {
    LanguageActivity.loadLanguages(activity)
}
