/*
 * Stores the admin ad-impressions flag from a preference change, but only for admin users.
 */
package com.ixrito.app.ui.feature.preferences

import app.billing.UserUtil
import timber.log.Timber
import app.prefs.AppPrefs

internal object AdminImpressionsHandler : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val admin = UserUtil.isAdmin()
        if (admin) {
            Timber.d("admin_show_impressions: $it admin: ${UserUtil.isAdmin()}")
            // Anything but Boolean true, including null, stores false.
            AppPrefs.adminShowAdImpressions.set(it == true)
        }
    }
}
