package app.result

/** A result a ResultContract can give at once, without launching its Intent. */
class SyncResult<out T>(val value: T)
