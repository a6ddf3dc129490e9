package logging

import android.util.Log

/** Crashlytics' logger (tag FirebaseCrashlytics). */
class CrashLogger(private val tag: String) {
    fun canLog(level: Int): Boolean = Log.isLoggable(tag, level)

    fun verbose(message: String) {
        if (canLog(Log.VERBOSE)) Log.v(tag, message, null)
    }

    fun error(message: String, error: Throwable?) {
        if (canLog(Log.ERROR)) Log.e(tag, message, error)
    }

    companion object {
        @JvmField val instance = CrashLogger("FirebaseCrashlytics")
    }
}
