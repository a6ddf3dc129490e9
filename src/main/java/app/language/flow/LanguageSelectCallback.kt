/*
 * Records each language picked as the activity's selected language, overwriting any earlier pick,
 * as a two-string callback.
 */
package app.language.flow

import com.app.superFastVpnLite.feature.language.LanguageActivity

class LanguageSelectCallback(private val activity: LanguageActivity) : (String, String) -> Unit {
    override fun invoke(language: String, languageCode: String) {
        activity.selectedLanguage = language
    }
}
