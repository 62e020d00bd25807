package app.notification

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.db.dao.IgnoreUserDao
import app.launch.MainInitializer
import app.repository2.UserLoader
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.db.dialog.model.DialogItem
import dialog2.DialogRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push payload becomes the notification on its channel with its deep link, or a stored dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDialogManagerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stored = mutableListOf<DialogItem>()
    private val dialogs = object : DialogRepository {
        override fun observeDialogs() = throw UnsupportedOperationException()
        override suspend fun insertDialogs(dialogs: Array<DialogItem>) { stored += dialogs }
        override suspend fun deleteDialogs(dialogs: Array<DialogItem>) {}
    }
    private val manager = UserDialogManager(context, Analytics(context), mock(UserLoader::class.java),
        mock(IgnoreUserDao::class.java), dialogs, MainInitializer(context as com.ixrito.app.Application))

    @Test
    fun itemPushOpensTheItemOnItsChannel() = runBlocking {
        NotificationChannels.create(context)
        manager.handleData(mapOf("type" to "image", "data" to """{"title":"New","message":"look","channel":"subscription","backStackItemId":7}"""))
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("subscription", posted.channelId)
        val extras = shadowOf(posted.contentIntent).savedIntent.extras!!.getBundle("android-support-nav:controller:deepLinkExtras")!!
        assertTrue(extras.getBoolean("REQUEST_EXTRA_NOTIFICATION"))
        assertEquals("7", extras.getString("itemId"))
        assertEquals("image", extras.getString("REQUEST_EXTRA_NOTIFICATION_TYPE"))
    }

    @Test
    fun dialogPushGoesIntoTheDialogTable() = runBlocking {
        manager.handleData(mapOf("type" to "dialog", "data" to """{"title":"Hello","body":"Welcome"}"""))
        assertEquals("Welcome", stored.single().body)
    }
}
