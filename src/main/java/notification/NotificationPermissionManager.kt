/*
 * Decides whether to prompt for notification permission for a given trigger. checkPermission
 * checks POST_NOTIFICATIONS and records the result as a user property. Only when the permission is
 * missing does it call shouldRequestPermission, which limits prompts with persisted AppPrefs
 * counters and flags plus the per-instance permissionRequested field.
 */
package notification

import android.Manifest
import android.content.Context
import app.permission.PermissionUtils
import app.prefs.AppPrefs
import app.util2.BuildVersion
import com.ixrito.app.util.Analytics

class NotificationPermissionManager(
    private val context: Context,
    private val analytics: Analytics
) {
    // Set once a prompt was allowed, so later triggers of this instance are skipped
    private var permissionRequested = false

    /**
     * A true result is already recorded in prefs before returning, so repeated calls for one
     * trigger can give different answers. Below Android 13 it returns false outright.
     */
    fun shouldRequestPermission(trigger: NotificationPermissionTrigger): Boolean {
        if (!BuildVersion.isAndroid13OrNewer()) return false

        return when (trigger) {
            // Subscribe triggers read no counter or flag and do not set permissionRequested, so
            // they return true on every call.
            NotificationPermissionTrigger.SUBSCRIBE_USER -> true
            NotificationPermissionTrigger.SUBSCRIBE_TAG -> true
            NotificationPermissionTrigger.MAIN -> {
                if (permissionRequested) return false
                val prefs = AppPrefs.instance
                val shownCount = prefs.notificationDialogMainShown.get()
                // The main prompt is allowed twice across instances: a stored count of 0 or 1 is
                // bumped and returns true, and once it reaches 2 the answer stays false.
                if (shownCount < 2) {
                    prefs.notificationDialogMainShown.set(shownCount + 1)
                    permissionRequested = true
                    true
                } else {
                    false
                }
            }

            // Onboarding neither checks nor sets permissionRequested, so it can fire even after
            // another trigger prompted in this instance. Only its own stored flag limits it to
            // once.
            NotificationPermissionTrigger.ONBOARDING -> {
                val prefs = AppPrefs.instance
                if (prefs.notificationDialogOnboardingShown.get()) {
                    false
                } else {
                    prefs.notificationDialogOnboardingShown.set(true)
                    true
                }
            }

            // Login, comment and upload each allow one prompt ever through their own stored flag,
            // and none once this instance has already prompted.
            NotificationPermissionTrigger.LOGIN -> {
                if (permissionRequested) return false
                val prefs = AppPrefs.instance
                if (prefs.notificationDialogLoginShown.get()) {
                    false
                } else {
                    prefs.notificationDialogLoginShown.set(true)
                    permissionRequested = true
                    true
                }
            }

            NotificationPermissionTrigger.COMMENT -> {
                if (permissionRequested) return false
                val prefs = AppPrefs.instance
                if (prefs.notificationDialogCommentShown.get()) {
                    false
                } else {
                    prefs.notificationDialogCommentShown.set(true)
                    permissionRequested = true
                    true
                }
            }

            NotificationPermissionTrigger.UPLOAD_SENT -> {
                if (permissionRequested) return false
                val prefs = AppPrefs.instance
                if (prefs.notificationDialogUploadShown.get()) {
                    false
                } else {
                    prefs.notificationDialogUploadShown.set(true)
                    permissionRequested = true
                    true
                }
            }
        }
    }

    fun checkPermission(trigger: NotificationPermissionTrigger): Boolean {
        // When the permission is granted it returns false, since no prompt is needed, and leaves
        // every counter untouched.
        return if (PermissionUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
            analytics.setUserProperty2("notification_enabled", "true")
            false
        } else {
            analytics.setUserProperty2("notification_enabled", "false")
            shouldRequestPermission(trigger)
        }
    }
}
