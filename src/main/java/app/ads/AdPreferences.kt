/*
 * Writes boolean ad flags to the private "AD_LOG_PREFS" SharedPreferences file, one key per
 * setter.
 */
package app.ads

import android.content.Context

/**
 * Ad flags kept in the "AD_LOG_PREFS" SharedPreferences.
 */
object AdPreferences {

    /** The permission InterstitialAdManager.reloadInterstitial reads before building a loader. */
    fun saveReloadFlag(context: Context, value: Boolean) = put(context, "can_reloaded_admob", value)

    /** The same for the disconnect reload. */
    fun saveDisconnectReloadFlag(context: Context, value: Boolean) =
        put(context, "can_reloaded_admob_disconnected", value)

    /**
     * Each setter overwrites its key; nothing here reads the values back.
     */
    fun setConnectAdPreloaded(context: Context, value: Boolean) = put(context, "connect_ad_preloaded", value)

    fun setDisconnectAdPreloaded(context: Context, value: Boolean) = put(context, "disconnect_ad_preloaded", value)

    private fun put(context: Context, key: String, value: Boolean) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        context.getSharedPreferences("AD_LOG_PREFS", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
