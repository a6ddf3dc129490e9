/*
 * Subclasses supply the generator, and nextPercent draws from it evenly over a hundred values.
 */
package random

/** A source of random numbers backed by a java.util.Random. */
abstract class RandomProvider {
    abstract val random: java.util.Random

    /** A number from 0 to 99. */
    open fun nextPercent(): Int = random.nextInt(100)
}
