/*
 * Stores up to ten ints, with a bitmask recording which slots were set so getters can return a
 * fallback for unset slots.
 */
package app.util

class OptionalIntArray {
    private val slots = IntArray(10)
    private var presentMask = 0

    /**
     * Returns the raw value whether or not the slot was set, so an unset slot reads 0. Fallbacks
     * below: slot 1 gives -1, slot 7 gives 65535, slot 4 gives Int.MAX_VALUE, and slot 5 gives the
     * caller's default.
     */
    fun getSlot(id: Int) = slots[id]
    fun getSlot1() = if ((presentMask and (1 shl 1)) != 0) slots[1] else -1
    fun getSlot7() =
        if ((presentMask and (1 shl 7)) != 0) slots[7] else UShort.MAX_VALUE.toInt()

    fun getSlot4() =
        if ((presentMask and (1 shl 4)) != 0) slots[4] else Int.MAX_VALUE

    fun getSlot5OrDefault(defaultValue: Int) =
        if ((presentMask and (1 shl 5)) != 0) slots[5] else defaultValue

    fun hasSlot(id: Int): Boolean {
        return (presentMask and (1 shl id)) != 0
    }

    fun copyFrom(other: OptionalIntArray) {
        for (i in 0 until 10) {
            if (other.hasSlot(i)) {
                setSlot(i, other.getSlot(i))
            }
        }
    }

    fun setSlot(id: Int, value: Int) = apply {
        // Ids outside 0..9 are ignored without error, and the object is still returned for
        // chaining.
        if (id in slots.indices) {
            presentMask = presentMask or (1 shl id)
            slots[id] = value
        }
    }

    fun countSet() = Integer.bitCount(presentMask)

    companion object
}
