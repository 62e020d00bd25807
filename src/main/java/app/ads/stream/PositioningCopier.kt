/*
 * Holds a sorted, duplicate-free list of ad positions plus an interval, and copies one such set
 * into a new instance.
 */
package app.ads.stream

import java.util.Collections

object PositioningCopier {
    /**
     * Positions are added into a fresh list, so later changes to either object leave the other
     * alone; the interval goes through setInterval unchecked.
     */
    fun copy(original: AdPositioning): AdPositioning {
        val copy = AdPositioning()
        copy.getPositionList().addAll(original.getPositionList())
        copy.setInterval(original.getInterval())
        return copy
    }

    class AdPositioning {

        private val positions: ArrayList<Int> = ArrayList<Int>()
        /**
         * Defaults to Int.MAX_VALUE, the same value withInterval stores for zero or negative
         * input.
         */
        private var interval = Int.Companion.MAX_VALUE


        fun addPosition(position: Int): PositioningCopier.AdPositioning {
            // Silently ignore invalid positions.
            if (position < 0) {
                return this
            }

            // Keep the list sorted and free of duplicates.
            val insertionPoint = Collections.binarySearch(positions, position)
            if (insertionPoint < 0) {
                // binarySearch returns -(insertion point) - 1 for a missing value; inv() recovers
                // the index, e.g. -3 becomes 2, so the list stays sorted.
                val convertedInsertionPoint = insertionPoint.inv()
                positions.add(convertedInsertionPoint, position)
            }

            return this
        }

        fun withInterval(interval: Int): PositioningCopier.AdPositioning {

            if (interval <= 0) {
                this.interval = Int.Companion.MAX_VALUE
            } else {
                this.interval = interval
            }

            return this
        }

        fun getPositions(): MutableList<Int> {
            return positions
        }

        fun getPositionList(): ArrayList<Int> {
            return positions
        }

        fun getInterval(): Int {
            return interval
        }

        fun setInterval(interval: Int) {
            this.interval = interval
        }

        companion object {
        }
    }
}
