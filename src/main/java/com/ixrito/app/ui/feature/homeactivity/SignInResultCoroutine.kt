/*
 * Handles a sign-in result. On RESULT_OK it records success and, if the provider response exists
 * but has no email, shows an info message; any other result code is reported as an aborted login.
 */
package com.ixrito.app.ui.feature.homeactivity

import android.app.Activity
import com.ixrito.app.R
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult

internal suspend fun signInResultCoroutine(result: FirebaseAuthUIAuthenticationResult, activity: HomeActivity) {
    val response = result.idpResponse
    when {
        result.resultCode == Activity.RESULT_OK -> {
            activity.accountManager.userSignInSuccess(activity)
            if (response != null && response.email.isNullOrEmpty()) {
                activity.viewModel.showInfoResource(R.string.server_error_email_empty)
            }
        }
        else -> activity.accountManager.logLoginAborted()
    }
}
