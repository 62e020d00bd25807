package app.notification

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import com.ixrito.core.data.db.dialog.model.DialogItem
import components.ApplicationComponentBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push payload becomes the notification on its channel with its deep link, or a stored dialog (UserDialogManager as the app's component builds it). */
@RunWith(RobolectricTestRunner::class)
class UserDialogManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>().also {
        // Robolectric runs no manifest ContentProvider (and androidx.startup would run it once a JVM): the app's startup initializer (Firebase, prefs) runs here.
        com.ixrito.app.launch.AppInitializer().create(it)
    }
    private val component = context.generatedComponent() as ApplicationComponentBase
    private val manager = component.pushManager()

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
        assertEquals(listOf("Welcome"), (component as AppComponent.ApplicationComponentImpl).localStateRepositoryProvider.get().observeDialogs().first().map(DialogItem::body))
    }
}
