/*
 * A process-wide mutable list of strings, not synchronized across threads.
 */
package app.ads

/**
 * In-memory list of ad events, for debugging.
 */
object AdListHolder {
    @JvmField val items: MutableList<String> = mutableListOf()
}
