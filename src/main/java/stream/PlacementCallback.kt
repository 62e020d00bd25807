/*
 * A suspending hook that reorders an item list from an index and item counts.
 */
package stream

interface PlacementCallback {
    suspend fun reorderPlacement(currentIndex: Int, newItemCount: Int, totalItemCount: Int, itemList: MutableList<Any>)
}
