package app.ui

/** Outcome of the latency probe that BackgroundTask (mode 0) resumes its continuation with. */
sealed class ConnectionResult

/** A 200 answer within half the timeout, after [latency] milliseconds. */
data class ConnectionSuccess(val latency: Long) : ConnectionResult()

/** A slow or non-200 answer, a timeout or any other I/O failure. */
object ConnectionUnknown : ConnectionResult()

/** The host could not be resolved. */
object ConnectionFailed : ConnectionResult()
