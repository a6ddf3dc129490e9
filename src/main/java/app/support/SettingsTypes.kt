/*
 * Declares the small types a settings fetch passes between its steps: the executor holder, the
 * network callable, the parser with its timed result, and the holders for the cache, request and
 * marker directory. It also provides a helper that closes a stream without letting the close fail
 * the caller.
 */
package app.support

import android.util.Log
import java.io.Closeable
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import org.json.JSONObject

/** The settings fetch's workers: executor runs the network call (Listener). */
class AppInfo(@JvmField val workers: Workers) {
    class Workers(@JvmField val executor: ExecutorService)
}

/** The network call of a settings fetch; its result is the settings JSON or null. */
class Listener(private val owner: Any?, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = null
}

/** Parses settings JSON. */
fun interface SettingsParser {
    /**
     * As a fun interface, a lambda that takes the JSON can stand in for a parser.
     */
    fun parse(json: JSONObject): SettingsResult
}

/** Parsed settings and when they expire. */
class SettingsResult(@JvmField val expiresAt: Long)

/** The settings cache file. */
class CacheFiles(@JvmField val file: Any?)

/** The request the settings were fetched for. */
class SettingsRequest(@JvmField val instanceId: String?)

/** The directory marker files go in. */
class MarkerDirectory(@JvmField val directory: Any?)

/** A scope that hands out another scope. */
class ScopeProvider : app.context.ContextScope()

object IoUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, message: String) {
        // A null closeable is skipped. An Exception from close is logged under the
        // FirebaseCrashlytics tag with the given message and is not rethrown.
        try {
            closeable?.close()
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
