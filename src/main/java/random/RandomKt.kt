/*
 * Range checks and bit helpers behind Random2's range-based generation.
 */
package random

@PublishedApi
internal fun outOfRangeMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

internal fun checkRangeBounds(from: Int, until: Int) {
    require(until > from) { outOfRangeMessage(from, until) }
}

/**
 * Floor of the base-2 logarithm. For example, 8 has 28 leading zeros, which gives 3.
 */
internal fun log2(value: Int) = 31 - Integer.numberOfLeadingZeros(value)

/**
 * Returns a random Int from the given [range].
 */
fun Random2.nextInt(range: IntRange): Int {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")

    // Shifts the bounds so last+1 never overflows. Int.MIN_VALUE..Int.MAX_VALUE covers every Int,
    // so that case uses plain nextInt.
    return if (range.last < Int.MAX_VALUE) {
        nextInt(range.first, range.last + 1)
    } else if (range.first > Int.MIN_VALUE) {
        nextInt(range.first - 1, range.last) + 1
    } else {
        nextInt()
    }
}

/**
 * The mask is all ones for a bitCount of 1..32 and zero for 0, so zero bits returns 0 instead of
 * the whole Int.
 */
@PublishedApi
internal fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (32 - bitCount)) and (-bitCount shr 31)
