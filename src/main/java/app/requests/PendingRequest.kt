/*
 * Pairs a receiver with a key, both untyped and nullable; @JvmField exposes them to Java as plain
 * fields.
 */
package app.requests

class PendingRequest(@JvmField val receiver: Any?, @JvmField val key: Any?)
