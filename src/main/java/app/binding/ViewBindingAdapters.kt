/*
 * Binding adapters for an extended floating action button and a toolbar. The button extends or
 * shrinks, or shows or hides. When it shrinks, its bottom margin also grows by the navigation-bar
 * height. The toolbar forwards menu clicks and can send its navigation icon to navigate up through
 * the NavController found from the toolbar.
 */
@file:JvmName("ViewBindingAdapters")

package app.binding

import android.content.res.Resources
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter
import androidx.navigation.Navigation
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.ixrito.app.R
import app.util2.tryOrLog

@BindingAdapter("fabShadowExtendedMargin")
fun ExtendedFloatingActionButton.setFabExtendedWithMargin(show: Boolean?) {
    show ?: return
    var margin: Int? = resources?.getDimension(R.dimen.spacing_m)?.toInt()
    if (show) {
        extend()
    } else {
        shrink()
        // Only the shrunk state adds the bar height, for example a 16px spacing plus a 48px bar
        // gives a 64px margin.
        margin = margin?.plus(resources.getNavigationBarHeight())
    }
    // Stop if the dimension could not be read. Otherwise the layout params are cast to
    // CoordinatorLayout's, so the button must sit in a CoordinatorLayout.
    margin ?: return
    (layoutParams as CoordinatorLayout.LayoutParams).bottomMargin = margin
}

// Height of the system navigation bar, or 0 when the platform defines none.
fun Resources.getNavigationBarHeight(): Int {
    val id = getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) getDimensionPixelSize(id) else 0
}

@BindingAdapter("menuItemClickListener")
fun Toolbar.setMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
    setOnMenuItemClickListener(listener)
}

@BindingAdapter("navigateUpEnabled")
fun Toolbar.setNavigateUpEnabled(enabled: Boolean?) {
    if (enabled == true) {
        fun navigateUp(view: View) {
            tryOrLog {
                // findNavController throws when no NavController is reachable from the toolbar, so
                // the call runs inside tryOrLog.
                Navigation.findNavController(this@setNavigateUpEnabled).navigateUp()
            }
        }

        setNavigationOnClickListener(::navigateUp)
    } else {
        // Clearing the listener leaves the navigation icon without a click action.
        setNavigationOnClickListener(null)
    }
}

@BindingAdapter("fabShadowShown")
fun ExtendedFloatingActionButton.setFabShown(show: Boolean?) {
    // A null value leaves the button exactly as it is.
    show ?: return

    if (show) {
        show()
    } else {
        hide()
    }
}
