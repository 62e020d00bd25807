/*
 * Logs the entered status text, then hands it to the view model to update the user's message.
 */
package com.ixrito.app.ui.feature.preferences

import logging.Logger

class StatusMessageSaver(val fragment: PreferenceFragment): (String) -> Unit {
    override fun invoke(statusMessage: String) {
        Logger.log("User Status Message EditText: $statusMessage")
        fragment.preferenceViewModel.updateUserMessage(statusMessage)
    }
}
