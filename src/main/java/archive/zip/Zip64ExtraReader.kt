package archive.zip

import java.io.IOException
import kotlin.jvm.internal.Ref
import source.LongSource

/**
 * Reads the 64-bit fields from Zip64 extended header.
 */

class Zip64ExtraReader(
  private val zip64Seen: Ref.BooleanRef,
  private val extraLength: Long,
  private val compressedSize: Ref.LongRef,
  private val longSource: LongSource,
  private val uncompressedSize: Ref.LongRef,
  private val localHeaderOffset: Ref.LongRef
) : Function2<Int, Long, Unit> {
  override fun invoke(headerId: Int, dataSize: Long) {
    if (headerId != 1) return // ZIP64 extended information extra field.

    // zip64Seen is shared across calls, so a second extra with id 1 is rejected.
    if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
    zip64Seen.element = true

    // The size is checked before any read, so a short extra consumes nothing.
    if (dataSize < extraLength) throw IOException("bad zip: zip64 extra too short")

    // Only fields set to 0xffffffff in the header have their value in this extra.
    compressedSize.element = when (compressedSize.element) {
      // Each readLong takes the next 8 bytes. A field not set to 0xffffffff reads nothing, so the
      // later values shift forward.
      0xffffffffL -> longSource.readLong()
      else -> compressedSize.element
    }

    uncompressedSize.element = when (uncompressedSize.element) {
      0xffffffffL -> longSource.readLong()
      else -> uncompressedSize.element
    }

    localHeaderOffset.element = when (localHeaderOffset.element) {
      0xffffffffL -> longSource.readLong()
      else -> localHeaderOffset.element
    }
  }
}
