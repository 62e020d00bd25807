/*
 * Starts the app's Firebase services and records their identifiers and diagnostic keys.
 * initFirebaseServices is the entry point: it requests the installation id without waiting, awaits
 * the messaging token into preferences, tags crash reports with locale and user details, then
 * subscribes once to the remote-config push topic. Each step logs its own exceptions instead of
 * throwing, so later steps still run.
 */
package app.billing

import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.ixrito.app.net.data.container.PushType
import com.ixrito.app.util.Analytics
import app.remoteconfig.RemoteConfig
import java.util.Locale
import logging.Logger
import app.prefs.AppPrefs
import app.util2.awaitTask

class FirebaseUtil(private val analytics: Analytics) {
    /**
     * On success the id is logged and handed to UserUtil as the user identifier; on failure only a
     * warning is written and nothing is stored.
     */
    fun logInstallationId(task: Task<String?>) {
        if (task.isSuccessful) {
            Logger.info("Installation ID: " + task.result)
            UserUtil.setUserIdentifier(task.result)
        } else {
            Logger.warn("Installations ID Unable to get Installation ID")
        }
    }
    /**
     * Returns at once; the id arrives later through the completion listener.
     */
    fun fetchInstallationId() {
        FirebaseInstallations.getInstance().getId()
            .addOnCompleteListener { task: Task<String?> ->
                logInstallationId(
                    task
                ) }
    }


    /**
     * Suspends until the token task ends; a null token leaves the stored id unchanged, and any
     * exception is logged, not rethrown.
     */
    suspend fun initFirebaseMessagingId() {
        try {
            FirebaseMessaging.getInstance().token.awaitTask()?.let {
                AppPrefs.setFirebaseMessagingId(it)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


    /**
     * The final log line can run before the installation id or the topic subscription has
     * completed, because both finish in listeners.
     */
    suspend fun initFirebaseServices() {
        fetchInstallationId()
        initFirebaseMessagingId()
        setCrashlyticsKeys()
        subscribeRemoteConfigPush()
        Logger.info("initFirebase done...")
    }

    fun setCrashlyticsKeys() {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey(
                "country",
                Locale.getDefault().country
            )
            crashlytics.setCustomKey(
                "language",
                Locale.getDefault().language
            )
            crashlytics.setCustomKey(
                "userIdServer",
                UserUtil.storedLevelId
            )
            crashlytics.setCustomKey("isPremium",
                (UserUtil.isLoggedIn))
            crashlytics.setCustomKey("mediation",
                RemoteConfig.mediation.name)
            // Name, email and Firebase uid keys are set only when their values are non-null.
            UserUtil.getUserName()?.let { crashlytics.setCustomKey("username", it) }
            UserUtil.getUserEmail()?.let {
                crashlytics.setCustomKey(
                    "userMail",
                    it
                )
            }
            UserUtil.getUid()?.let {
                crashlytics.setCustomKey(
                    "userIdFirebase",
                    it
                )
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun subscribeRemoteConfigPush() {
        // The flag is set only in the success listener, so after a failure, or before the result
        // arrives, a later call subscribes again.
        if (!AppPrefs.instance.registerForRemoteConfigPush.get()) {
            Logger.info(
                "Remote config push registration needed"
            )
            FirebaseMessaging.getInstance()
                .subscribeToTopic(PushType.REMOTECONFIG.name)
                .addOnSuccessListener {
                    Logger.info(
                        "Remote config push registration complete"
                    )
                    AppPrefs.instance.registerForRemoteConfigPush.set(true)
                }
                .addOnFailureListener {
                    Logger.info(
                        "Remote config push registration failed"
                    )
                    Logger.error(it)
                }
        }
    }
}
