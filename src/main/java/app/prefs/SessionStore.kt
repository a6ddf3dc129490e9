/*
 * Wraps two Preferences DataStore files, one for app settings and one for connection data, behind
 * typed keys and suspend getters. Each getter reads one snapshot of the settings store and
 * substitutes a default when the key is absent, so callers get a non-null value. The only write in
 * this class is on the user UUID path, which creates and persists an identifier when none is
 * stored. The small reader classes reach the same store through this class's member extension.
 */
package app.prefs

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.logging.appLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import java.io.IOException
import java.util.UUID

class SessionStore(
    val context: Context
) {

    /**
     * The string given to each key is the name stored on disk; changing it leaves values saved
     * earlier unreadable under the new key.
     */
    companion object {
        val lastShowTimeKey = longPreferencesKey("last_show_time")
        val readPremiumKey = booleanPreferencesKey("read_premium_key")
        val firstTimeKey = booleanPreferencesKey("is_first_time")
        val languageShownKey = booleanPreferencesKey("is_language_shown")
        val languageKey = stringPreferencesKey("language")
        val userUuidKey = stringPreferencesKey("user_uuid")
        val currentSubscriptionKey = stringPreferencesKey("current_subscription")
        val boostUpShownKey = booleanPreferencesKey("boost_up_shown")
        val usernameKey = stringPreferencesKey("username")
        val passwordKey = stringPreferencesKey("password")
        val allowSelectedKey = booleanPreferencesKey("allow_selected")
        val serverConfigFileKey = stringPreferencesKey("server_config_file")
        val userTokenKey = stringPreferencesKey("user_token")
        val keyTermsAcceptedKey = booleanPreferencesKey("key_terms_accepted")
        val alreadyReloadedKey = booleanPreferencesKey("already_reloaded")
        val firstTimeAppOpenShownKey = booleanPreferencesKey("is_first_time_app_open_shown")
        val allowedAppsKey = stringSetPreferencesKey("allowed_apps")
        val splitTypeKey = stringPreferencesKey("split_type")
        val nameKey = stringPreferencesKey("name")
        val groupKey = stringPreferencesKey("group")
        val flagKey = stringPreferencesKey("flag")
        val ipKey = stringPreferencesKey("ip")
        val fileKey = stringPreferencesKey("file")
        // SettingsRepository's name for readPremiumKey.
        val PREMIUM_ENABLED = readPremiumKey
        val ADS_ENABLED = booleanPreferencesKey("ads_enabled"); val FIRST_LAUNCH = booleanPreferencesKey("first_launch")
        val DIALOG_SHOWN = booleanPreferencesKey("dialog_shown")

    }

    /**
     * These are member extensions, reachable only inside SessionStore's scope, which is why
     * outside code uses with(sessionStore) or the two functions below; each delegate's string
     * names its file.
     */
    val Context.dataStore: DataStore<Preferences> by
        preferencesDataStore("app_preferences")
    val Context.serverDataStore: DataStore<Preferences> by
        preferencesDataStore("connection_data")
    val LOGTAG ="SessionStoreLogcat"
    fun settingsDataStore(context: Context) = context.dataStore
    fun connectionDataStore(context: Context) = context.serverDataStore



    /**
     * Like the other getters, this takes one snapshot instead of observing; firstOrNull yields
     * null only if the flow completes without emitting, and then the default false applies.
     */
    suspend fun isAlreadyReloaded(): Boolean =
        context.dataStore.data.firstOrNull()?.get(alreadyReloadedKey) ?: false

    suspend fun isFirstTimeAppOpenShown(): Boolean = context.dataStore.data.firstOrNull()?.get(firstTimeAppOpenShownKey) ?: false


    suspend fun getLanguage(): String = context.dataStore.data.firstOrNull()?.get(languageKey) ?: "en"

    suspend fun isLanguageShown(): Boolean = context.dataStore.data.firstOrNull()?.get(languageShownKey) ?: false

    suspend fun getLastShowTime(): Long = context.dataStore.data.firstOrNull()?.get(lastShowTimeKey) ?: 0L


    suspend fun getServerConfigFile(): String = context.dataStore.data.firstOrNull()?.get(serverConfigFileKey) ?: ""

    /**
     * With nothing stored, the split type reads as "All App".
     */
    suspend fun getSplitType(): String = context.dataStore.data.firstOrNull()?.get(splitTypeKey) ?: "All App"


    suspend fun getCurrentSubscription(): String = context.dataStore.data.firstOrNull()?.get(currentSubscriptionKey) ?: ""


    /**
     * Returns the stored UUID, or else generates and saves a random one; a stored empty string
     * counts as missing, so it is replaced just like an absent key.
     */
    suspend fun getOrCreateUserUuid(): String {
        try {
        val dataStore=context.dataStore
            // A read IOException becomes an empty snapshot, so the key reads as null and a new
            // UUID is generated instead of failing; other exceptions are rethrown into the outer
            // catch.
            val existingUuid =  dataStore.data.catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }.firstOrNull()?.get(
                userUuidKey)

            return if (!existingUuid.isNullOrEmpty()) {
                Log.d(LOGTAG, "Retrieved existing UUID -> $existingUuid")

                existingUuid
            } else {
                val newUuid = UUID.randomUUID().toString()
                // Persisting before returning means the next call finds this value and returns it
                // unchanged.
                dataStore.edit {
                    it[userUuidKey] = newUuid
                }

                Log.d(LOGTAG, "Generated new UUID -> $newUuid")
                newUuid
            }
        } catch (e: Exception) {
            // Any failure in the try block, including the write, ends up here and falls through to
            // the fallback; a cancellation goes on to the caller.
            if (e is CancellationException) throw e
            appLog(LOGTAG, "Unexpected error, generating fallback UUID $e")
        }

        // If every step before fails, return a new usable UUID
        val fallbackUuid = UUID.randomUUID().toString()
        // This write sits outside the try, so if it throws, the exception reaches the caller
        // instead of the fallback being returned.
        context.dataStore.edit { it[userUuidKey] = fallbackUuid }

        return fallbackUuid
    }


    suspend fun getUserToken(): String = context.dataStore.data.firstOrNull()?.get(userTokenKey) ?: ""

    suspend fun isFirstTime(): Boolean = context.dataStore.data.firstOrNull()?.get(firstTimeKey) ?: false

    suspend fun hasReadPremiumKey(): Boolean = context.dataStore.data.firstOrNull()?.get(readPremiumKey) ?: false


}
