/*
 * Supplies randomness from the calling thread's ThreadLocalRandom; nextPercent returns 0 to 99
 * because the upper bound of 100 is exclusive.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomProvider

class RandomSource : RandomProvider() {

    override fun nextPercent(): Int {
        return ThreadLocalRandom.current().nextInt(0, 100)
    }

    override val random: Random get() {
        return ThreadLocalRandom.current()
    }

}
