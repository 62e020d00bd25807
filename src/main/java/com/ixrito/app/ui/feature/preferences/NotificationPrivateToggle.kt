/*
 * Stores the value as the private notification flag; non-Boolean values throw ClassCastException.
 */
package com.ixrito.app.ui.feature.preferences

import app.prefs.AppPrefs

object NotificationPrivateToggle: (Any) -> Unit {
    override fun invoke(value: Any) {
        AppPrefs.notificationPrivateEnabled.set(value as Boolean)
    }
}
