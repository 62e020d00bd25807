/*
 * Builds a RecyclerView decoration that gives every item the same fixed margins, with the sizes
 * read once from dimension resources when the decoration is created.
 */
package app.ui.home

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixrito.app.R

fun Context.createCardSpacingDecoration(): RecyclerView.ItemDecoration {
    val cardRecyclerPadding =
        resources.getDimensionPixelSize(R.dimen.card_recycler_padding)
    val hipsterTopPadding = resources.getDimensionPixelSize(R.dimen.hipster_top_padding)
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Left and right get card_recycler_padding, top gets hipster_top_padding, and bottom
            // gets twice the side value; with a side padding of 8 px the bottom is 16 px.
            outRect.set(
                cardRecyclerPadding,
                hipsterTopPadding,
                cardRecyclerPadding,
                cardRecyclerPadding * 2
            )
        }
    }
}
