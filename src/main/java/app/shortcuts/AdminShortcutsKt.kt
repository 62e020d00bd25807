/*
 * Builds a launcher shortcut whose intent opens the admin deep link as an https VIEW URL, and
 * publishes one such shortcut as a dynamic shortcut. The two builder functions produce the same
 * shortcut, with the fixed id "admin_short_cut" and fixed English labels, in platform and AndroidX
 * compat form. pushAdminShortcut does not use either builder; it builds its own shortcut with the
 * id and labels taken from the admin_screen string resource and adds it through ShortcutManager.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.util2.BuildVersion
import com.ixrito.app.R

/**
 * Uses the platform ShortcutInfo and Icon classes, so callers must already be on an API level that
 * has them.
 */
fun buildShortcutInfo(context: Context): ShortcutInfo {

    return ShortcutInfo.Builder(context, "admin_short_cut")
        .setShortLabel("Admin")
        .setLongLabel("Open Admin Panel")
        .setIcon(Icon.createWithResource(context, R.drawable.ic_admin))
        .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://${context.getString(R.string.deep_link_admin)}")))
        .build()
}

/**
 * Compat form of the same shortcut, using the same id, labels, icon and deep link as the platform
 * builder.
 */
fun buildShortcutInfoCompat(context: Context): ShortcutInfoCompat {

    return ShortcutInfoCompat.Builder(context, "admin_short_cut")
        .setShortLabel("Admin")
        .setLongLabel("Open Admin Panel")
        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_admin))
        .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://${context.getString(R.string.deep_link_admin)}")))
        .build()
}

fun pushAdminShortcut(context: Context?) {
    // Nothing is added unless BuildVersion.isAtLeastNougatMr1 holds or when the context is null;
    // ShortcutManager is an API 25 service.
    if (!BuildVersion.isAtLeastNougatMr1) return
    context ?: return
    val shortcutManager = context
        .getSystemService(ShortcutManager::class.java)

    // The id is the localized admin_screen string, so a later call with the same string updates
    // the existing dynamic shortcut rather than adding a second one.
    val shortcut = ShortcutInfo.Builder(context, context.getString(R.string.admin_screen))
        .setShortLabel(context.getString(R.string.admin_screen))
        .setLongLabel(context.getString(R.string.admin_screen))
        .setIcon(Icon.createWithResource(context, R.drawable.ic_admin))
        .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://${context.getString(R.string.deep_link_admin)}")))
        .build()

    shortcutManager.addDynamicShortcuts(listOf(shortcut))
}
