package com.ixrito.app.ui.binding

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.databinding.InverseBindingListener
import app.billing.AppBarStateListener
import app.billing.AppBarStateListener.AppBarState
import com.google.android.material.appbar.AppBarLayout
import com.ixrito.app.R

/**
 * [AppBarLayout] binding extensions
 */
class AppBarLayoutBinding(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout(context, attrs) {

    /**
     * Starts as EXPANDED so a state can be read back before any offset change is reported.
     */
    var lastState: AppBarState? = AppBarState.EXPANDED

    companion object {

        @JvmStatic
        fun getLastState2(appBar: AppBarLayoutBinding): AppBarState? = appBar.lastState

        /**
         * Applies the app bar collapsing state
         * Called to change the app bar collapsing programmatically
         */
        @JvmStatic
        fun setAppBarState(appBar: AppBarLayoutBinding, state: AppBarState?) {
            // has been set from code
            state?.let {
                // A null state, or anything other than COLLAPSED or EXPANDED, leaves the bar as it
                // is; both changes animate.
                when (state) {
                    AppBarState.COLLAPSED -> appBar.setExpanded(false, true)
                    AppBarState.EXPANDED -> appBar.setExpanded(true, true)
                    else -> Unit
                }
            }
        }

        /**
         * Registers a state change listener
         * Tracks the state change from user interaction.
         */
        @JvmStatic
        fun setAppBarStateAttrChanged(appBar: AppBarLayoutBinding, attrChange: InverseBindingListener) {
            // Each call adds another listener to the bar.
            appBar.addOnOffsetChangedListener(OffsetChangedListener(appBar, attrChange))
        }

        /**
         * Offset state change listener
         * Detects the state change that is related to offset change
         * Signals the InverseBindingListener about the change.
         */
        private class OffsetChangedListener(
            private val appBarLayoutBinding: AppBarLayoutBinding,
            private val attrChange: InverseBindingListener
        ) : AppBarStateListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
                // Updated before onChange so that reading the state back returns the new value.
                appBarLayoutBinding.lastState = state
                attrChange.onChange()
            }
        }
    }

    /**
     * Adds state list animator on elevation in an AppBarLayout.
     */
    override fun setStateListAnimator(stateListAnimator: StateListAnimator?) {
        // The animator passed in is ignored and replaced by one built from the current elevation.
        val duration = resources.getInteger(R.integer.app_bar_elevation_anim_duration)
        val customAnimator = StateListAnimator().apply {

            // Captured once here, so every state animates to this same elevation and lifting does
            // not change it.
            val elevation = this@AppBarLayoutBinding.elevation
            var anim: ObjectAnimator

            // raised (sometimes expanded as well in corner cases)
            anim = ObjectAnimator.ofFloat(
                this@AppBarLayoutBinding,
                "elevation",
                elevation
            )
            anim.duration = duration.toLong()
            // The first matching state set wins. This liftable but not lifted set must come before
            // the plain enabled set, and the empty default must come last.
            addState(intArrayOf(android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted), anim)

            // not raised / enabled is related to scroll position
            anim = ObjectAnimator.ofFloat(
                this@AppBarLayoutBinding,
                "elevation",
                elevation
            )
            anim.duration = duration.toLong()
            addState(intArrayOf(android.R.attr.enabled), anim)

            // default
            anim = ObjectAnimator.ofFloat(
                this@AppBarLayoutBinding,
                "elevation",
                elevation
            )
            // The default state applies without animation.
            anim.duration = 0L
            addState(intArrayOf(), anim)
        }
        super.setStateListAnimator(customAnimator)
    }
}
