package com.ixrito.app.ui.feature.preferences

import app.prefs.AppPrefs

object NotificationPrivateToggle: (Any) -> Unit {
    override fun invoke(value: Any) {
        // Only Boolean values are accepted; other types throw ClassCastException.
        AppPrefs.notification_private_enabled.update(value as Boolean)
    }
}
