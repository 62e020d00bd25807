/*
 * Validates a new display name and starts saving it. Names that are too short only show an error.
 * Other names mark the "userDisplayName" preference as updating and go to the view model.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.preference.Preference
import com.ixrito.app.R
import app.remoteconfig.RemoteConfig

class DisplayNameChangeHandler(val fragment: PreferenceFragment): (String) -> Unit {
    override fun invoke(displayName: String) {
        // With a minimum of 3, "ab" is rejected and "abc" passes; spaces count toward the length.
        if (displayName.length < RemoteConfig.userNameMinLength) {
            fragment.preferenceViewModel.showInfoResource(R.string.pref_error_display_name_too_short)
            return
        }

        // If the preference is not found, the title and enable changes are skipped but the update
        // still runs.
        val displayNamePreference: Preference? = fragment.findPreference("userDisplayName")

        displayNamePreference?.setEnabled(false)
        displayNamePreference?.setTitle("${fragment.getString(R.string.pref_pro_name_title)} (${fragment.getString(R.string.pref_user_updating)})")

        fragment.preferenceViewModel.updateUserName(displayName)
    }
}
