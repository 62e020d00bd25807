/*
 * Adds or removes an admin app shortcut when a preference value changes, running as a suspend call
 * tied to a preference fragment. A true value pushes a dynamic shortcut and, where the platform
 * and launcher allow, asks the launcher to pin one, passing a broadcast PendingIntent as the pin
 * result callback. Any other value removes the dynamic shortcut by its id.
 */
package com.ixrito.app.ui.feature.preferences

import android.app.PendingIntent
import android.content.pm.ShortcutManager
import androidx.core.content.pm.ShortcutManagerCompat
import app.billing.UserUtil
import timber.log.Timber
import app.shortcuts.buildShortcutInfo
import app.shortcuts.buildShortcutInfoCompat
import app.util2.BuildVersion

internal class AdminShortcutCoroutine(
    private val value: Any?,
    private val fragment: PreferenceFragment
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Only Boolean true adds; null, false or any other value falls through to removal.
        if (value == true) {
            val shortcutInfo = buildShortcutInfoCompat(fragment.requireContext())
            val res =
                shortcutInfo.let { ShortcutManagerCompat.pushDynamicShortcut(fragment.requireContext(), it) }
            Timber.d("premium admin_short_cut: $value admin: ${UserUtil.isAdmin()} add shortcut $res")
            if (BuildVersion.supportsPinnedShortcuts()) {
                val shortcutManager = fragment.requireActivity()
                    .getSystemService(ShortcutManager::class.java)!!
                // If the launcher refuses pinning, no pin request is made and nothing is logged.
                if (shortcutManager.isRequestPinShortcutSupported) {
                    val pinShortcutInfo = buildShortcutInfo(fragment.requireContext())
                    val pinnedShortcutCallbackIntent =
                        shortcutManager.createShortcutResultIntent(pinShortcutInfo)

                    // The callback wraps the result intent from the shortcut manager, uses request
                    // code 0, and is immutable where that flag is supported.
                    val successCallback = PendingIntent.getBroadcast(
                        fragment.context, /* request code */ 0,
                        pinnedShortcutCallbackIntent, /* flags */
                        if (BuildVersion.supportsImmutableFlag()) PendingIntent.FLAG_IMMUTABLE else 0
                    )

                    shortcutManager.requestPinShortcut(
                        pinShortcutInfo,
                        successCallback.intentSender
                    )
                }
            } else {
                Timber.d("premium admin_short_cut: $value admin: ${UserUtil.isAdmin()} not supported")
            }
        } else {
            // Removal is by id, so this string must equal the id of the pushed shortcut for it to
            // be removed.
            ShortcutManagerCompat.removeDynamicShortcuts(
                fragment.requireContext(), listOf("admin_short_cut")
            )
        }
    }
}
