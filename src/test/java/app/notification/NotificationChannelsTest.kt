/*
 * Calls NotificationChannels.create twice on a plain Application and checks the resulting channels
 * and their groups, so a second call must not add channels.
 */
package app.notification

import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationChannelsTest {

    /** The push channels exist once, all but "default" in the "private" group. */
    @Test
    fun createsThePushChannels() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        NotificationChannels.create(context)
        // The second call lets the count of six also show that repeating create adds no
        // duplicates.
        NotificationChannels.create(context)
        val manager = NotificationManagerCompat.from(context)
        assertEquals(6, manager.notificationChannels.size)
        // The default channel must have no group, while each of the other five named channels must
        // sit in the private group.
        assertNull(manager.getNotificationChannel("default")!!.group)
        for (id in listOf("daily", "upload", "subscription", "mention", "shop")) {
            assertEquals("private", manager.getNotificationChannel(id)!!.group)
        }
    }
}
