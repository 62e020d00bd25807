package random

import java.io.Serializable

abstract class Random2 {
    /**
     * Returns an Int with `bitCount` random bits in its _j_ least-significant bits,
     * with the other (32-_j_) bits set to zero, where _j_ = `bitCount`.
     *
     * Generation of Int values with uniformly distributed bits is the basic operation,
     * necessary to provide uniformly distributed values in a range [0, _n_] where _n_ = 2^_k_ - 1, (_k_ in 1..31),
     * and the range length _n_ + 1 = 2^_k_ is a power of two.
     *
     * To get a uniformly distributed value in a range of arbitrary length from 2 to Int.MAX_VALUE inclusively,
     * use [nextInt].
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns an Int number genrerated with this random number generator.
     */
    public abstract fun nextInt(): Int

    /**
     * Returns an Int number between zero (inclusive) and `until` (exclusive)
     * genrerated with this random number generator.
     */
    public abstract fun nextInt(until: Int): Int

    /**
     * Returns an Int number between `from` (inclusive) and `until` (exclusive)
     * genrerated with this random number generator.
     *
     * The difference `until - from` can be any positive number.
     * Thus the precondition `from < until` holds.
     */
    public open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        val n = until - from
        // n overflows to a negative value when the range is longer than Int.MAX_VALUE.
        // Int.MIN_VALUE stands for a length of exactly 2^31, e.g. from = Int.MIN_VALUE, until = 0.
        return if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n keeps only the lowest set bit, so this is true only for powers of two: 8
            // and -8 = 8. For Int.MIN_VALUE, log2 gives 31.
            if (n and -n == n) { // n is a power of 2
                nextBits(log2(n)) + from
            } else {
                var bits: Int
                var v: Int
                do {
                    // Dropping the sign bit leaves a non-negative value in 0..Int.MAX_VALUE.
                    bits = nextInt().ushr(1)
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                v + from
            }
        } else {
            // The range covers more than half of all Ints, so each draw is accepted with
            // probability over 1/2.
            var v: Int
            do {
                v = nextInt()
            } while (v !in from until until)
            v
        }
    }

    /**
     * Returns a Long number genrerated with this random number generator.
     */
    public abstract fun nextLong(): Long

    /**
     * Returns a Double number between zero (inclusive) and one (exclusive)
     * genrerated with this random number generator.
     */
    public abstract fun nextDouble(): Double

    /**
     * The default random number generator, delegating to the platform implementation.
     */
    public companion object Default : Random2(), Serializable {
        private val platformRandom: Random2 = yh.b_2.a.b()

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)

        override fun nextInt(): Int = platformRandom.nextInt()

        override fun nextInt(until: Int): Int = platformRandom.nextInt(until)

        /**
         * Overridden so that the platform generator's own ranged algorithm is used instead of the
         * base one.
         */
        override fun nextInt(from: Int, until: Int): Int = platformRandom.nextInt(from, until)

        override fun nextLong(): Long = platformRandom.nextLong()

        override fun nextDouble(): Double = platformRandom.nextDouble()

        /**
         * Serialization writes a placeholder, and readResolve turns it back into Default, so the
         * singleton's identity survives a round trip.
         */
        private fun writeReplace(): Any = SerializedDefault.instance

        private class SerializedDefault : Serializable {
            private fun readResolve(): Any = Default

            companion object {
                private const val serialVersionUID = 0L
                val instance = SerializedDefault()
            }
        }
    }
}
