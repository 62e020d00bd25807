/*
 * Registers one notification channel group and six notification channels, but only on platforms
 * that support channels. `create` just delegates to `createChannels`. Each group or channel is
 * built only when the manager reports nothing with that id, so repeat calls are cheap. Because of
 * that check, later edits to names, importance, badges or bubbles here never reach a channel that
 * already exists on the device. The group is made first, so it already exists when the channels
 * that name it are created.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import app.util2.BuildVersion
import com.ixrito.app.R
import androidx.core.app.NotificationManagerCompat

class NotificationChannels {
    companion object {
        fun create(context: Context) = createChannels(context)

        fun createChannels(context: Context) {
            // On platforms without channels the method returns before touching the manager, so
            // nothing at all is registered.
            if (!BuildVersion.supportsNotificationChannels()) return
            val manager = NotificationManagerCompat.from(context)
            // Channel group
            if (manager.getNotificationChannelGroup("private") == null) {
                val group = NotificationChannelGroup("private", context.getString(R.string.noty_channel_private))
                manager.createNotificationChannelGroup(group)
            }
            // Channels
            if (manager.getNotificationChannel("default") == null) {
                val channel = NotificationChannel("default", context.getString(R.string.noty_channel_general), NotificationManager.IMPORTANCE_DEFAULT)
                manager.createNotificationChannel(channel)
            }
            // The daily, upload, subscription, mention and shop channels all join the "private"
            // group and show badges. All except shop use high importance.
            if (manager.getNotificationChannel("daily") == null) {
                val channel = NotificationChannel("daily", context.getString(R.string.noty_channel_daily), NotificationManager.IMPORTANCE_HIGH)
                channel.setShowBadge(true)
                channel.group = "private"
                manager.createNotificationChannel(channel)
            }
            if (manager.getNotificationChannel("upload") == null) {
                val channel = NotificationChannel("upload", context.getString(R.string.noty_channel_status), NotificationManager.IMPORTANCE_HIGH)
                channel.setShowBadge(true)
                channel.group = "private"
                // Bubble permission is set only where the platform supports bubbles. Elsewhere the
                // channel is created without it.
                if (BuildVersion.supportsBubbles()) {
                    channel.setAllowBubbles(true)
                }
                manager.createNotificationChannel(channel)
            }
            if (manager.getNotificationChannel("subscription") == null) {
                val channel = NotificationChannel("subscription", context.getString(R.string.noty_channel_subscription), NotificationManager.IMPORTANCE_HIGH)
                channel.setShowBadge(true)
                channel.group = "private"
                if (BuildVersion.supportsBubbles()) {
                    channel.setAllowBubbles(true)
                }
                manager.createNotificationChannel(channel)
            }
            if (manager.getNotificationChannel("mention") == null) {
                val channel = NotificationChannel("mention", context.getString(R.string.noty_channel_mention), NotificationManager.IMPORTANCE_HIGH)
                channel.setShowBadge(true)
                channel.group = "private"
                if (BuildVersion.supportsBubbles()) {
                    channel.setAllowBubbles(true)
                }
                manager.createNotificationChannel(channel)
            }
            // The shop channel takes its name from a preference title string and uses default
            // importance, unlike the other channels in the group.
            if (manager.getNotificationChannel("shop") == null) {
                val channel = NotificationChannel("shop", context.getString(R.string.pref_shop_title), NotificationManager.IMPORTANCE_DEFAULT)
                channel.setShowBadge(true)
                channel.group = "private"
                manager.createNotificationChannel(channel)
            }
        }
    }
}
