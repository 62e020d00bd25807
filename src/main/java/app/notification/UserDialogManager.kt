/*
 * Routes each push off the caller's thread. handleMessage launches handleData on a background
 * scope. handleData then refreshes remote config, stores a dialog, or parses the payload into a
 * PushNotification subtype, runs that type's side effect and passes it to notify. notify checks
 * the AppPrefs switches, builds a deep link into the main navigation graph and posts the
 * notification through NotificationManagerCompat.
 */
package app.notification

import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import app.db.dao.IgnoreUserDao
import app.launch.MainInitializer
import app.prefs.AppPrefs
import app.repository2.UserLoader
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixrito.app.R
import com.ixrito.app.net.data.container.PushAnalyticsMessage
import com.ixrito.app.net.data.container.PushNotification
import com.ixrito.app.net.data.container.PushNotificationBan
import com.ixrito.app.net.data.container.PushNotificationImage
import com.ixrito.app.net.data.container.PushNotificationMessage
import com.ixrito.app.net.data.container.PushNotificationUploadLevel
import com.ixrito.app.net.data.container.PushType
import com.ixrito.app.net.data.container.log
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.db.dialog.model.DialogItem
import dialog2.DialogRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * All push handling. A message's data names its payload under "type" and holds it as JSON under
 * "data"; "analytics" may hold a PushAnalyticsMessage. Dialogs go into the dialog table, every other
 * payload becomes a notification on its channel that opens its deep link.
 */
class UserDialogManager(
    private val context: Context,
    private val analytics: Analytics,
    private val userLoader: UserLoader,
    private val ignoreUserDao: IgnoreUserDao,
    private val dialogRepository: DialogRepository,
    private val mainInitializer: MainInitializer,
) {
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failed handler from cancelling the scope, so later pushes still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun handleMessage(message: RemoteMessage) = scope.launch { handleData(message.data, message.from) }

    suspend fun handleData(data: Map<String, String>, from: String? = null) {
        // A push from the remote-config topic, "/topics/REMOTECONFIG", only triggers a config
        // update; its data, analytics included, is not read.
        if (from == "/topics/${PushType.REMOTECONFIG.name}") {
            mainInitializer.updateRemoteConfig()
            return
        }
        // Analytics are logged before the type is checked, so they count even for dialogs and for
        // messages later dropped as coming from an ignored user.
        data["analytics"]?.let { gson.fromJson(it, PushAnalyticsMessage::class.java).log(analytics) }
        // A missing type takes the else branch as a plain PushNotification; missing data is parsed
        // as an empty JSON object.
        val type = data["type"] ?: TYPE_DEFAULT
        val json = data["data"] ?: "{}"
        val push: PushNotification = when (type) {
            TYPE_DIALOG -> {
                // Dialogs are only stored; returning here skips notify.
                dialogRepository.insertDialogs(arrayOf(gson.fromJson(json, DialogItem::class.java)))
                return
            }
            TYPE_MESSAGE -> gson.fromJson(json, PushNotificationMessage::class.java).also { message ->
                // Messages from an ignored user are dropped.
                if (message.userId != null && ignoreUserDao.countByUserId(message.userId) > 0) return
            }
            TYPE_BAN -> gson.fromJson(json, PushNotificationBan::class.java).also { ban ->
                ban.userLevel?.let { userLoader.setLevel(it) }
            }
            // The payload is used only for the notification; the push just makes userLoader
            // refresh the user first.
            TYPE_UPLOAD_LEVEL -> gson.fromJson(json, PushNotificationUploadLevel::class.java).also {
                userLoader.refreshUserResult()
            }
            TYPE_IMAGE -> gson.fromJson(json, PushNotificationImage::class.java)
            else -> gson.fromJson(json, PushNotification::class.java)
        }
        notify(push, type)
    }

    /** Admin setting "test notification". */
    fun test() = notify(PushNotification("Test", "Test notification"), "test")

    /**
     * The global notificationEnabled pref gates every channel; "daily" also needs the daily pref,
     * and "upload", "subscription" and "mention" need the private pref. test() passes the same
     * checks.
     */
    private fun notify(push: PushNotification, type: String) {
        val enabled = when (push.channel) {
            "daily" -> AppPrefs.notificationDailyEnabled.value
            "upload", "subscription", "mention" -> AppPrefs.notificationPrivateEnabled.value
            else -> true
        }
        if (!AppPrefs.notificationEnabled.value || !enabled) return
        val args = Bundle().apply {
            putBoolean("REQUEST_EXTRA_NOTIFICATION", true)
            putString("REQUEST_EXTRA_NOTIFICATION_NAME", push.title)
            putString("REQUEST_EXTRA_NOTIFICATION_TYPE", type)
            putString("REQUEST_EXTRA_NOTIFICATION_BACKSTACK", push.backStack.name)
            putString("REQUEST_EXTRA_NOTIFICATION_TRACKING_ID", push.trackingId)
        }
        val itemId = push.backStackItemId
        // The presence of itemId alone picks the detail destination over home.
        if (itemId != null) args.putString("itemId", itemId.toString())
        val intent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_main)
            .setDestination(if (itemId != null) R.id.nav_detail_fragment else R.id.nav_home_fragment)
            .setArguments(args)
            .createPendingIntent()
        val notification = NotificationCompat.Builder(context, push.channel)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(push.title)
            .setContentText(push.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(push.message).setSummaryText(push.summary))
            .setDefaults((if (push.sound) NotificationCompat.DEFAULT_SOUND else 0) or (if (push.vibrate) NotificationCompat.DEFAULT_VIBRATE else 0))
            .setAutoCancel(true)
            .setContentIntent(intent)
            .build()
        val manager = NotificationManagerCompat.from(context)
        // A later notification with the same tag and id replaces the earlier one. Two "message"
        // pushes with no trackingId and no item both use tag "message" and id 0, so the second
        // replaces the first. Nothing is posted while notifications are off for the app.
        if (manager.areNotificationsEnabled()) manager.notify(push.trackingId ?: type, itemId ?: 0, notification)
    }

    companion object {
        const val TYPE_DEFAULT = "default"
        const val TYPE_DIALOG = "dialog"
        const val TYPE_MESSAGE = "message"
        const val TYPE_BAN = "ban"
        const val TYPE_UPLOAD_LEVEL = "uploadLevel"
        const val TYPE_IMAGE = "image"
    }
}
