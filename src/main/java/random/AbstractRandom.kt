/*
 * Adapts a java.util.Random supplied by a subclass to Random2 by forwarding each call to it.
 */
package random

import java.util.Random

abstract class AbstractRandom : Random2() {

    abstract val impl: Random

    /**
     * Keeps the top bitCount bits of one impl Int. For example, a bitCount of 3 yields 0..7.
     */
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().takeUpperBits(bitCount)

    override fun nextInt(): Int =
        impl.nextInt()

    override fun nextInt(until: Int): Int =
        impl.nextInt(until)

    override fun nextLong(): Long =
        impl.nextLong()

    override fun nextDouble(): Double =
        impl.nextDouble()
}
