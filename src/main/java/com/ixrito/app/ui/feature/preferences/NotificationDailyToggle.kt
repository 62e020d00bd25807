/*
 * Stores the value as the daily notification flag; non-Boolean values throw.
 */
package com.ixrito.app.ui.feature.preferences

import app.prefs.AppPrefs

object NotificationDailyToggle: (Any) -> Unit {
    override fun invoke(value: Any) {
        AppPrefs.notificationDailyEnabled.set(value as Boolean)
    }
}
