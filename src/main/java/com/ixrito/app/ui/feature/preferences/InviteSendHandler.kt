/*
 * Logs the invite-send analytics event, then shares the default message if the fragment has an
 * activity.
 */
package com.ixrito.app.ui.feature.preferences

import app.util2.shareDefaultMessage

class InviteSendHandler(val fragment: PreferenceFragment): (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.analytics.logEvent("user_action_invite_send")
        fragment.activity?.shareDefaultMessage()
    }
}
