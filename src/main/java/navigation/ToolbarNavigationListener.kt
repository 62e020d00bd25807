/*
 * Applies a_2 callbacks to a Toolbar held only through a WeakReference, so this listener does not
 * keep the toolbar alive. The a override forwards to the superclass while the toolbar exists and
 * otherwise calls k0 with itself. c and d set the icon, content description and title, and do
 * nothing once the toolbar has been collected.
 */
package navigation

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.d_2
import androidx.navigation.i_2
import androidx.navigation.ui.a_2
import androidx.navigation.ui.b_2
import androidx.transition.x_2
import java.lang.ref.WeakReference

class ToolbarNavigationListener(toolbar: Toolbar, configuration: b_2) :
    a_2(toolbar.context, configuration) {

    @JvmField
    val toolbarRef = WeakReference(toolbar)

    override fun a(
        controller: d_2,
        destination: i_2,
        arguments: Bundle?
    ) {
        if (toolbarRef.get() != null) {
            super.a(controller, destination, arguments)
        } else {
            // The toolbar is gone, so stop listening for destination changes
            controller.k0(this)
        }
    }

    override fun c(icon: Drawable?, @StringRes contentDescription: Int) {
        val toolbar = toolbarRef.get()
        if (toolbar != null) {
            // This is true only when an existing icon is being cleared, and it must be computed
            // before the icon is replaced, because afterwards navigationIcon already holds the new
            // value.
            val useTransition = icon == null && toolbar.navigationIcon != null
            toolbar.navigationIcon = icon
            toolbar.setNavigationContentDescription(contentDescription)
            if (useTransition) {
                x_2.a(toolbar)
            }
        }
    }

    override fun d(title: CharSequence?) {
        val toolbar = toolbarRef.get()
        if (toolbar != null) {
            toolbar.title = title
        }
    }
}
