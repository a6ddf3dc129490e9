/*
 * Serves random by reading randomHolder on every access instead of caching a Random.
 */
package random

import java.util.Random

internal class ThreadLocalRandomProvider : RandomProvider() {
    private val randomHolder = RandomHolder(0)

    override val random: Random
        get() = randomHolder.get()
}
