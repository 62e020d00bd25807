package base

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import java.util.concurrent.TimeUnit

/**
 * View and fragment-transition helpers of the screens: puts views in place of others, sets the
 * screens' enter/exit transitions and holds back an enter transition until the screen's views are
 * laid out. A held-back transition starts by itself after [POSTPONE_TIMEOUT_MS], so a screen whose
 * content never draws is not left blank.
 */
object ViewReplacer {
    private const val POSTPONE_TIMEOUT_MS = 500L

    /** Replaces the children of [parent] by [view]. */
    fun replace(parent: ViewGroup, view: View) {
        parent.removeAllViews()
        parent.addView(view)
    }

    /** Detaches [view] from its parent, if it has one. */
    fun removeSelf(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Fade-through in both directions between this screen and the next. */
    fun prepare(fragment: Fragment) {
        fragment.enterTransition = MaterialFadeThrough()
        fragment.returnTransition = MaterialFadeThrough()
        fragment.exitTransition = MaterialFadeThrough()
        fragment.reenterTransition = MaterialFadeThrough()
    }

    fun prepareTransition(fragment: Fragment) = prepare(fragment)
    fun init(fragment: Fragment) = prepare(fragment)
    fun install(fragment: Fragment) = prepare(fragment)
    fun inject(fragment: Fragment) = prepare(fragment)

    /** Holds the enter transition back until the caller starts it (or the timeout passes). */
    fun postpone(fragment: Fragment) =
        fragment.postponeEnterTransition(POSTPONE_TIMEOUT_MS, TimeUnit.MILLISECONDS)

    fun postponeEnter(fragment: Fragment) = postpone(fragment)
    fun attach(fragment: Fragment) = postpone(fragment)
    fun showPlaceholder(fragment: Fragment) = postpone(fragment)
    /** Coming back to the screen: the shared elements return once its views are laid out. */
    fun handleReturnTransition(fragment: Fragment) = postpone(fragment)

    /** Starts a held-back enter transition now. */
    fun startPostponed(fragment: Fragment) = fragment.startPostponedEnterTransition()
    fun restore(fragment: Fragment) = startPostponed(fragment)
    fun showContent(fragment: Fragment) = startPostponed(fragment)

    /**
     * Leaving [fragment] for a screen with a shared element: it scales away behind the element
     * and scales back in on return (restored by [restoreNavigationState]).
     */
    fun setNavigationState(fragment: Fragment?) {
        fragment ?: return
        fragment.exitTransition = MaterialElevationScale(false)
        fragment.reenterTransition = MaterialElevationScale(true)
    }

    /** Back on the screen: its return waits until its views are laid out again. */
    fun restoreNavigationState(fragment: Fragment) = postpone(fragment)

    /** Plain navigation without a shared element: no exit/reenter transition. */
    fun resetNavigationState(fragment: Fragment) {
        fragment.exitTransition = null
        fragment.reenterTransition = null
    }
}
