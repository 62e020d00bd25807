/*
 * Callback handed one discovered list entry; contravariant in its entry type.
 */
package app.cardfeed

import sections.ListEntry

interface DiscoverListener<in T : ListEntry> {
    fun onDiscover(discover: T): Unit?
}
