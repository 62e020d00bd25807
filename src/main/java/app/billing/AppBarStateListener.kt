/*
 * Turns the app bar's scroll offsets into three states, and calls the subclass's onStateChanged
 * only when the new state differs from the last one seen.
 */
package app.billing

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports when the app bar becomes expanded, collapsed or is in between.
 */

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Because the state starts at IDLE, a first offset between the two ends reports nothing.
     */
    private var state: AppBarState = AppBarState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        state = when {
            offset == 0 -> {
                if (state != AppBarState.EXPANDED) {
                    onStateChanged(appBarLayout, AppBarState.EXPANDED)
                }
                AppBarState.EXPANDED
            }
            // Offsets are zero or negative while the bar collapses, hence abs. With a scroll range
            // of 300, an offset of -300 counts as collapsed and -150 counts as IDLE.
            abs(offset) >= appBarLayout.totalScrollRange -> {
                if (state != AppBarState.COLLAPSED) {
                    onStateChanged(appBarLayout, AppBarState.COLLAPSED)
                }
                AppBarState.COLLAPSED
            }
            else -> {
                if (state != AppBarState.IDLE) {
                    onStateChanged(appBarLayout, AppBarState.IDLE)
                }
                AppBarState.IDLE
            }
        }

    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, newState: AppBarState)
}
