/*
 * A mutable set of map entries whose contains and remove are final and delegate to the abstract
 * matchesEntry and removeEntry hooks.
 */
package entry

import kotlin.collections.AbstractMutableSet

abstract class EntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    final override operator fun contains(element: E): Boolean = matchesEntry(element)
    final override fun remove(element: E): Boolean = removeEntry(element)
    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean
    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean
}
