/*
 * Each call consumes eight bytes, least significant first, and throws EOFException when fewer
 * remain.
 */
package source

import okio.BufferedSource

/** Reads the little-endian longs of a zip file's extra fields. */
class LongSource(private val source: BufferedSource) {
    fun readLong(): Long = source.readLongLe()
}
