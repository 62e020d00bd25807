package com.ixrito.app.ui.feature.home

import com.ixrito.app.Application
import com.ixrito.app.R

/**
 * A null tab id yields false, and the resource setting is read again on every call.
 */
class ProfileActionMatcher(private val application: Application) : Function1<Int?, Boolean> {
    override fun invoke(integer: Int?): Boolean =
        // True only for the profile action while the private profile upload button setting is on
        integer != null && integer == R.id.action_profile &&
                application.resources.getBoolean(R.bool.app_setting_upload_btn_private_profile)
}
