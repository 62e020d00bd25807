/*
 * Skips move animations. Any translation on a moved holder is reset to zero, the move is reported
 * finished at once, and returning false tells the animator that nothing is queued for
 * runPendingAnimations.
 */
package app.ui.scroller

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class PlaceholderItemAnimator : DefaultItemAnimator() {
    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        val view = holder.itemView
        val deltaX = toX - fromX
        val deltaY = toY - fromY
        if (deltaX != 0) {
            view.translationX = 0f
        }
        if (deltaY != 0) {
            view.translationY = 0f
        }
        // Nothing is left to run, so the move ends here.
        dispatchMoveFinished(holder)
        return false
    }
}
