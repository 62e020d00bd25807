/*
 * Data binding adapters that show counts from a NewItemCounter as number badges on a
 * BottomNavigationView. bindNewItemCounter reads the stream preference from AppPrefs and picks the
 * menu item and colors for each count. It then hands off to setBadge, which styles and shows the
 * badge for a positive count and hides it otherwise.
 */
@file:JvmName("BottomNavBadges")

package app.binding

import androidx.annotation.IdRes
import androidx.databinding.BindingAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.prefs.AppPrefs
import app.util2.resolveColorAttr
import com.ixrito.app.R
import com.ixrito.app.net.data.container.NewItemCounter

@BindingAdapter("amount")
fun bindNewItemCounter(view: BottomNavigationView, counter: NewItemCounter?) {
    if (counter == null) return
    val settings = AppPrefs.instance
    // In normal mode the top counter goes on the home item with default colors and the new counter
    // goes on action_new. In only-new-stream mode the new counter alone goes on the home item, in
    // secondary colors.
    if(!settings.isOnlyNewStream()) {
        view.setBadge(counter.getTopCounter(), R.id.app_setting_default_home)
    }
    if(settings.isOnlyNewStream())
    view.setBadge(
        amount = counter.getNewCounter(),
        dest = R.id.app_setting_default_home,
        bgColor = view.context.resolveColorAttr(R.attr.colorSecondary),
        textColor = view.context.resolveColorAttr(R.attr.colorOnSecondary)
    )
    else
        view.setBadge(counter.getNewCounter(), R.id.action_new, bgColor = view.context.resolveColorAttr(R.attr.colorTertiary4), textColor = view.context.resolveColorAttr(R.attr.colorOnTertiary4))
}

fun BottomNavigationView.setBadge(amount: Int?, @IdRes dest: Int, maxChars: Int = 3, bgColor: Int = context.resolveColorAttr(R.attr.colorTertiary3), textColor: Int = context.resolveColorAttr(R.attr.colorOnTertiary3)) {
    // Null, zero and negative amounts all hide the badge, and getOrCreateBadge still creates one
    // if the item had none.
    if (amount == null) {
        getOrCreateBadge(dest).isVisible = false
        return
    }

    if (amount > 0) {
        val badge = getOrCreateBadge(dest)
        badge.horizontalOffset = -context.resources.getDimensionPixelOffset(R.dimen.spacing_xxs)
        badge.verticalOffset = context.resources.getDimensionPixelOffset(R.dimen.spacing_xxs)
        badge.backgroundColor = bgColor
        badge.badgeTextColor = textColor
        // With three characters the badge shows numbers up to 99, so a count of 150 appears as
        // 99+.
        badge.maxCharacterCount = maxChars
        badge.number = amount
        badge.isVisible = true
    } else {
        getOrCreateBadge(dest).isVisible = false
    }
}
