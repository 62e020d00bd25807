/*
 * Runs when the premium state changes: it resets the premium dialog flag, stores the new state in
 * helpText and marks a server update as needed. It then starts ad initialization when no
 * fullscreen ad is showing and the user is trusted.
 */
package com.ixrito.app.ui.feature.homeactivity

import logging.Logger
import app.prefs.AppPrefs as AppPreferences
import app.billing.UserUtil

internal suspend fun premiumStateChangeCoroutine(it: Boolean, activity: HomeActivity) {
    AppPreferences.instance.premiumDialogShown.setAsync(false)
    AppPreferences.instance.helpText.setAsync(it)
    AppPreferences.instance.markServerUpdateRequired()
    if (activity.adManager.isFullscreenShown().not() && UserUtil.isTrusted()) {
        activity.adManager.initAsync(activity)
    }
    Logger.log("User is premium changeProState to: $it done.")
}
