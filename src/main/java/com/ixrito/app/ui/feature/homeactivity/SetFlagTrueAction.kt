/*
 * Singleton callback that sets the premiumDialogShown preference to true when invoked.
 */
package com.ixrito.app.ui.feature.homeactivity

import app.prefs.AppPrefs as AppPreferences

internal object SetFlagTrueAction : () -> Unit {
    override fun invoke() {
        AppPreferences.instance.premiumDialogShown.set(true)
    }
}
