package app.language.flow

import app.prefs.SaveLanguageBlock
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.language.LanguageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the selected language on the store's own coroutine context. */
suspend fun runLanguageSave(activity: LanguageActivity) {
    // The cast throws ClassCastException if the data source holds another store type.
    val store = activity.sessionRepository.source.c as SessionStore
    // Stores selectedLanguage as last set by the select callback.
    withContext(Dispatchers.IO, SaveLanguageBlock(store, activity.selectedLanguage, null))
}
