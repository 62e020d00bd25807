/*
 * Fragment helpers that set horizontal shared-axis transitions, swap in holds for reenter and
 * exit, or postpone the enter transition for twice the platform's medium animation time.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.transition.Transition
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialSharedAxis
import java.util.concurrent.TimeUnit

fun Fragment.applyDefaultTransitions() {
    allowEnterTransitionOverlap = true
    allowReturnTransitionOverlap = true
    // The forward axis is used for enter and exit, the backward axis for return and reenter.
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
}

fun Fragment.applyHoldTransitions() {
    applyDefaultTransitions()

    val hold = Hold()
    // Once the hold has run, fall back to the shared axis transitions.
    hold.addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {}

        override fun onTransitionEnd(transition: Transition) {
            applyDefaultTransitions()
            hold.removeListener(this)
        }

        override fun onTransitionCancel(transition: Transition) {
            hold.removeListener(this)
        }

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}
    })
    reenterTransition = hold
    exitTransition = Hold()
}

fun BaseFragment<*>.postponeTransitionIfObserved() {
    // Postpones only when getObserveCount reports observers; for example, a 400 ms medium time
    // gives an 800 ms timeout.
    if (getObserveCount() > 0) {
        postponeEnterTransition(
            resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() * 2,
            TimeUnit.MILLISECONDS
        )
    }
}

fun Fragment.postponeFragmentTransition() {
    postponeEnterTransition(
        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() * 2,
        TimeUnit.MILLISECONDS
    )
}
