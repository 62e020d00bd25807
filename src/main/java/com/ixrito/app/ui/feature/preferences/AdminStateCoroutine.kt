/*
 * Handles a new value from an admin "make pro" switch and takes a separate path for admins and
 * non-admins.
 */
package com.ixrito.app.ui.feature.preferences

import app.billing.UserUtil
import app.prefs.AppPrefs
import timber.log.Timber

internal suspend fun PreferenceFragment.adminState(newValue: Any?) {
    if (!UserUtil.isAdmin) {
        Timber.d("No Admin: premium admin_make_pro: $newValue admin: ${UserUtil.isAdmin}")
        // newValue must be a Boolean; null or any other type throws ClassCastException.
        val value = newValue as Boolean
        if (!value) {
            // For a non-admin, turning the switch off restarts mediation only when the session
            // qualifies and no fullscreen ad is showing.
            if (UserUtil.isSessionEligible() && !mediation.isFullscreenShown) {
                mediation.initAsync(requireActivity())
            }
        }
    } else {
        Timber.d("premium admin_make_pro: $newValue admin: ${UserUtil.isAdmin}")
        val value = newValue as Boolean
        // Stores the value in adminIgnorePurchaseEvents, then passes it to the home view model.
        AppPrefs.instance.adminIgnorePurchaseEvents.setAsync(value)
        homeViewModel.adminMakePro(value)
    }
}
