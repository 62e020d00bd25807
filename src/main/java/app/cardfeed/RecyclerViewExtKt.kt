/*
 * Smoothly scrolls to an adapter position and snaps the target item to the given edge on both
 * axes, start by default; nothing happens without a layout manager.
 */
package app.cardfeed

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToPositionWithSnap(
    position: Int,
    snapPreference: Int = LinearSmoothScroller.SNAP_TO_START
) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapPreference
        override fun getHorizontalSnapPreference(): Int = snapPreference
    }.apply {
        targetPosition = position
    }
    layoutManager?.startSmoothScroll(smoothScroller)
}
