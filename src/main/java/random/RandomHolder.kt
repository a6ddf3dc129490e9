/*
 * Gives each thread its own java.util.Random, created on that thread's first get.
 */
package random

/** One java.util.Random per thread. */
class RandomHolder(private val kind: Int) : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
