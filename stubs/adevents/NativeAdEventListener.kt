package adevents

/** Crashlytics' clock: the current time in milliseconds. */
interface NativeAdEventListener {
    fun getCurrentTimeMillis(): Long
}
