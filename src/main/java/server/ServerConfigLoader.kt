/*
 * Each load builds a new Gson and rereads the whole file, so it always reflects the latest save on
 * disk.
 */
package server

import android.content.Context
import com.app.superFastVpnLite.core.network.models.serversList.ServersListRemoteDto
import com.google.gson.Gson
import java.io.File

/**
 * Reads the saved server list (the JSON file in the app's external files directory). Null when
 * no list has been saved yet.
 */
class ServerConfigLoader(private val context: Context, private val fileName: String) {

    fun load(): ServersListRemoteDto? {
        val file = File(context.getExternalFilesDir(null), fileName)
        if (!file.exists()) return null
        // Malformed JSON makes Gson throw instead of returning null, and an empty file yields
        // null.
        return Gson().fromJson(file.readText(), ServersListRemoteDto::class.java)
    }
}
