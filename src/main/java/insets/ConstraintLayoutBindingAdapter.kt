package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Binding adapter of the layouts' inset attributes (as insetter's data-binding adapter): each flag
 * adds one side of the system-window or (taking precedence) system-gesture insets to the view's
 * initial padding or margin. Flag order: padding system window left/top/right/bottom, padding gesture l/t/r/b,
 * margin system window l/t/r/b, margin gesture l/t/r/b.
 */
object ConstraintLayoutBindingAdapter {

    @JvmStatic
    fun applyInsets(
        view: View,
        padSystemWindowLeft: Boolean, padSystemWindowTop: Boolean,
        padSystemWindowRight: Boolean, padSystemWindowBottom: Boolean,
        padGestureLeft: Boolean, padGestureTop: Boolean,
        padGestureRight: Boolean, padGestureBottom: Boolean,
        marginSystemWindowLeft: Boolean, marginSystemWindowTop: Boolean,
        marginSystemWindowRight: Boolean, marginSystemWindowBottom: Boolean,
        marginGestureLeft: Boolean, marginGestureTop: Boolean,
        marginGestureRight: Boolean, marginGestureBottom: Boolean,
    ) {
        val padding = booleanArrayOf(
            padSystemWindowLeft, padSystemWindowTop, padSystemWindowRight, padSystemWindowBottom,
            padGestureLeft, padGestureTop, padGestureRight, padGestureBottom
        )
        val margin = booleanArrayOf(
            marginSystemWindowLeft, marginSystemWindowTop, marginSystemWindowRight, marginSystemWindowBottom,
            marginGestureLeft, marginGestureTop, marginGestureRight, marginGestureBottom
        )
        if (padding.none { it } && margin.none { it }) return
        InsetsHelper.applyInsets(view) { v, insets, initial ->
            val system = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val gesture = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
            // On one side the gesture inset wins over the system-window inset.
            fun add(flags: BooleanArray, side: Int, base: Int) = base + when {
                flags[side + 4] -> gesture.side(side)
                flags[side] -> system.side(side)
                else -> 0
            }
            if (padding.any { it }) {
                val p = initial.padding
                v.updatePadding(add(padding, 0, p.left), add(padding, 1, p.top), add(padding, 2, p.right), add(padding, 3, p.bottom))
            }
            if (margin.any { it }) {
                val m = initial.margin
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(add(margin, 0, m.left), add(margin, 1, m.top), add(margin, 2, m.right), add(margin, 3, m.bottom))
                }
            }
        }
    }

    private fun androidx.core.graphics.Insets.side(side: Int) = when (side) {
        0 -> left
        1 -> top
        2 -> right
        else -> bottom
    }
}
