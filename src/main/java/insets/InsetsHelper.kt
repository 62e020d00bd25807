package insets

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Padding and margins of a view as they were before any insets were applied. */
data class InsetsInitialState(val padding: Sides, val margin: Sides) {
    data class Sides(val left: Int, val top: Int, val right: Int, val bottom: Int)

    companion object {
        fun of(view: View): InsetsInitialState {
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
            return InsetsInitialState(
                Sides(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom),
                Sides(lp?.leftMargin ?: 0, lp?.topMargin ?: 0, lp?.rightMargin ?: 0, lp?.bottomMargin ?: 0)
            )
        }
    }
}

fun interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: InsetsInitialState)
}

/**
 * Window insets for views: a listener gets every inset pass together with the view's initial
 * padding and margins, so it can add the insets to them instead of stacking. Also tells whether
 * the screen runs in night mode and whether the system uses gesture navigation.
 */
object InsetsHelper {
    val instance get() = this

    private val dark = MutableLiveData(false)
    private val gestureMode = MutableLiveData(false)

    fun darkLiveData(): LiveData<Boolean> = dark
    fun gestureModeLiveData(): LiveData<Boolean> = gestureMode

    fun applyInsets(view: View, listener: InsetsListener) {
        val initialState = InsetsInitialState.of(view)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            listener.onApplyInsets(v, insets, initialState)
            insets
        }
        requestApplyInsetsWhenAttached(view)
    }

    fun doOnApplyInsets(view: View, listener: InsetsListener) = applyInsets(view, listener)

    /**
     * Lets the window draw behind the system bars ([edgeToEdge]) and keeps [darkLiveData] and
     * [gestureModeLiveData] up to date from the decor view's insets.
     */
    @Suppress("DEPRECATION")
    fun setupEdgeToEdge(decorView: View, edgeToEdge: Boolean) {
        if (edgeToEdge) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { v, insets ->
            val nightMode = v.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            dark.value = nightMode == Configuration.UI_MODE_NIGHT_YES
            // With gesture navigation the navigation bar has no tappable height.
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val tappable = insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom
            gestureMode.value = navigationBar > 0 && tappable == 0
            ViewCompat.onApplyWindowInsets(v, insets)
        }
        requestApplyInsetsWhenAttached(decorView)
    }

    private fun requestApplyInsetsWhenAttached(view: View) {
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }
}
