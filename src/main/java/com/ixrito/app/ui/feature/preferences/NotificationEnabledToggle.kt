/*
 * Stores the value as the notification-enabled flag; non-Boolean values throw.
 */
package com.ixrito.app.ui.feature.preferences

import app.prefs.AppPrefs

object NotificationEnabledToggle: (Any) -> Unit {
    override fun invoke(value: Any) {
        AppPrefs.notificationEnabled.set(value as Boolean)
    }
}
