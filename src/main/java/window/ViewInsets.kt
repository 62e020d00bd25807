package window

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import insets.InsetsHelper

/** Adds the system-bar insets of the chosen sides to this view's initial padding. */
fun View.applyInsets(top: Boolean = false, bottom: Boolean = false) {
    InsetsHelper.applyInsets(this) { v, insets, initial ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(
            top = initial.padding.top + if (top) bars.top else 0,
            bottom = initial.padding.bottom + if (bottom) bars.bottom else 0
        )
    }
}
