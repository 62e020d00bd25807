/*
 * Builds the settings for emailed authentication links, and decides from a cached user's
 * anonymous, email and verified flags whether an email prompt is due.
 */
package app.billing

import android.content.Context
import app.remoteconfig.RemoteConfig
import app.user.CachedUser
import com.google.firebase.auth.ActionCodeSettings
import com.ixrito.app.R

fun Context.createActionCodeSettings(): ActionCodeSettings {
  return buildActionCodeSettings(this)
}

fun CachedUser.shouldShowEmailPrompt(): Boolean {
  return needsEmailAttention()
}

private fun buildActionCodeSettings(context: Context): ActionCodeSettings {
  return ActionCodeSettings.newBuilder()
    .setAndroidPackageName("com.ixrito.app", true, null)
    .setHandleCodeInApp(false)
    .setIOSBundleId(RemoteConfig.shareIosId)
    .setUrl(context.getString(R.string.mail_verification_host))
    .build()
}

internal fun CachedUser.isVerificationPending(): Boolean = !isAnonymous && isVerified

internal fun CachedUser.isInvalidEmail(): Boolean {
  return (!isAnonymous || email?.isNotEmpty() == true) && !isVerified
}

/**
 * Every non-anonymous user gives true, whether verified or not; an anonymous user gives true only
 * with a non-empty email and no verification.
 */
private fun CachedUser.needsEmailAttention(): Boolean {
  return isVerificationPending() || isInvalidEmail()
}
