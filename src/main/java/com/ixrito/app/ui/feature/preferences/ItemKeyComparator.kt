/*
 * Orders pairs by their first element as a String, with nulls sorting first.
 */
package com.ixrito.app.ui.feature.preferences

internal class ItemKeyComparator : Comparator<Pair<*, *>> {
    override fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        return compareValues(o1.first as String?, o2.first as String?)
    }
}
