/*
 * Sorts pairs by their first element cast to String?; a first element that is not a String throws.
 */
package com.ixrito.app.ui.feature.preferences

internal class ItemKeyComparatorCopy : Comparator<Pair<*, *>> {
    override fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        return compareValues(o1.first as String?, o2.first as String?)
    }
}
