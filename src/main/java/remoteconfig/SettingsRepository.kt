/*
 * Reads and writes the app's stored preferences through two Preferences DataStores obtained from a
 * SessionStore. One store holds the selected server's name, group, flag and ip, and the other
 * holds every other setting. Each method casts source.c to SessionStore and asks for the store
 * with that object's context. Writes are suspend functions built on edit. Most reads wrap
 * data.first() in runBlocking, so they block the calling thread until the store yields its current
 * snapshot. A missing entry falls back to a default chosen by each reader.
 */
package remoteconfig

import android.app.Application

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import app.prefs.SessionStore

import com.google.android.gms.internal.measurement.U1_2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SettingsRepository(
    val source: U1_2,
    app: Application,
) {

    /**
     * Writes all four server fields in a single edit transaction, so readers of the connection
     * store see either all old or all new values.
     */
    suspend fun saveServer(
        name: String,
        group: String,
        flag: String,
        ip: String
    ) {
        val store = source.c as SessionStore
        // The chosen server lives in its own data store, apart from the other settings
        store.connectionDataStore(store.context).edit { prefs ->
            prefs[SessionStore.nameKey] = name
            prefs[SessionStore.groupKey] = group
            prefs[SessionStore.flagKey] = flag
            prefs[SessionStore.ipKey] = ip
        }
    }

    /**
     * Whatever text is passed always lands under SessionStore.splitTypeKey in the settings store.
     */
    suspend fun saveString(data: String) {
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs[SessionStore.splitTypeKey] = data
        }
    }

    /**
     * Writing false is the only way to turn ads off, because isAdsEnabled reads an absent flag as
     * enabled.
     */
    suspend fun setAdsEnabled(enabled: Boolean) {
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs[SessionStore.ADS_ENABLED] = enabled
        }
    }

    suspend fun setPremiumEnabled(enabled: Boolean) {
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs[SessionStore.PREMIUM_ENABLED] = enabled
        }
    }

    fun isPremiumUser(): Boolean {
            val store = source.c as SessionStore
            // Blocks until the settings store yields its first snapshot. An absent PREMIUM_ENABLED
            // reads as false, so a fresh install is not premium until setPremiumEnabled(true)
            // runs.
            return runBlocking {
                store.settingsDataStore(store.context).data.first()[SessionStore.PREMIUM_ENABLED] ?: false
            }
        }

    /** The stored ads setting; an absent flag counts as ads allowed. */
    fun isAdsEnabled(): Boolean = runBlocking {
        (source.c as SessionStore).let { it.settingsDataStore(it.context).data.first()[SessionStore.ADS_ENABLED] ?: true }
    }

    /** Whether the VPN is connected now (the home screen's status 2). */
    fun isConnected(): Boolean = com.app.superFastVpnLite.VpnApplication.connectionStatus == 2

    /** The saved language code ("en" until one is chosen). */
    /** The plan of the current subscription ("weekly", "monthly" or "yearly"); empty without one. */
    fun getToken(): String = runBlocking { app.prefs.CurrentSubscriptionReader(source.c as SessionStore).execute() }

    /** The saved split-tunnelling apps (AllowedAppsReader). */
    fun getSplitApps(): Set<String> = runBlocking(block = app.prefs.AllowedAppsReader(source.c as SessionStore))

    /** The saved split-tunnelling mode (SplitTypePrefReader: "All App" until one is chosen). */
    suspend fun getStartPrefs(): String = app.prefs.SplitTypePrefReader(source.c as SessionStore).execute()

    fun getLanguageCode(): String {
        val store = source.c as SessionStore
        return runBlocking { app.prefs.LanguagePrefReader(store).execute() }
    }

    /**
     * Only the settings store is cleared; values written by saveServer stay.
     */
    suspend fun clearAll() {
        // clear removes every settings entry. Afterwards isFirstLaunch and isAdsEnabled read true,
        // while isPremiumUser and isDialogShown read false, their defaults for an absent key.
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs.clear()
        }
    }

    val savedIp: String?
        get() {
            val store = source.c as SessionStore
            return runBlocking {
                store.connectionDataStore(store.context).data.first()[SessionStore.ipKey]
            }
        }
    val savedGroup: String
        get() {
            val store = source.c as SessionStore
            return runBlocking {
                // An absent group comes back as an empty string, while an absent ip stays
                // null.
                store.connectionDataStore(store.context).data.first()[SessionStore.groupKey] ?: ""
            }
        }
    fun isFirstLaunch(): Boolean {
            val store = source.c as SessionStore
            return runBlocking {
                // An absent FIRST_LAUNCH reads as true. No method here writes it, and removeKey or
                // clearAll only return it to absent, which again reads true.
                store.settingsDataStore(store.context).data.first()[SessionStore.FIRST_LAUNCH] ?: true
            }
        }
    val isDialogShown: Boolean
        get() {
            val store = source.c as SessionStore
            return runBlocking {
                store.settingsDataStore(store.context).data.first()[SessionStore.DIALOG_SHOWN] ?: false
            }
        }

    /**
     * Lives in the settings store, so clearAll brings isDialogShown back to false.
     */
    suspend fun setDialogShown(shown: Boolean) {
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs[SessionStore.DIALOG_SHOWN] = shown
        }
    }

    /**
     * Shares lastShowTimeKey with saveCounter, so this has the same effect as saveCounter(0).
     */
    suspend fun resetCounters() {
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs[SessionStore.lastShowTimeKey] = 0L
        }
    }

    /**
     * The count overwrites lastShowTimeKey. For example, saveCounter(5) followed by
     * resetCounters() leaves 0.
     */
    suspend fun saveCounter(count: Long) {
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs[SessionStore.lastShowTimeKey] = count
        }
    }

    suspend fun removeString(key: String) {
        // Builds a string preference key from the name and removes that entry. Only the settings
        // store is touched, and the connection store keeps its values.
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            prefs.remove(stringPreferencesKey(key))
        }
    }

    suspend fun removeKey(key: String) {
        val store = source.c as SessionStore
        store.settingsDataStore(store.context).edit { prefs ->
            // Drops every stored entry with this name, whatever its value type
            prefs.asMap().keys.filter { it.name == key }.forEach { prefs.remove(it) }
        }
    }

    val keys: Set<String>
        get() {
            val store = source.c as SessionStore
            return runBlocking {
                // Lists the names of all entries currently in the settings store, whatever their
                // value type. Connection-store entries such as the saved ip are not included.
                store.settingsDataStore(store.context).data.first().asMap().keys.map { it.name }.toSet()
            }
        }
    fun getString(key: String): String {
        val store = source.c as SessionStore
        return runBlocking {
            // An absent key yields an empty string, so callers cannot tell a missing entry from
            // one saved as empty.
            store.settingsDataStore(store.context).data.first()[stringPreferencesKey(key)] ?: ""
        }
    }

}
