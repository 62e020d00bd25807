/*
 * Groups strings by themselves, so Grouping operations such as eachCount tally duplicate strings.
 */
package com.ixrito.app.ui.feature.preferences

class StringSequenceAdapter(val source: Iterable<String>): Grouping<String, String> {
    override fun keyOf(element: String) = element

    override fun sourceIterator() = source.iterator()
}
