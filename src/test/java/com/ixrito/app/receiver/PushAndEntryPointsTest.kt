/*
 * Reaches each entry point the way the system would, with Robolectric building the service,
 * receiver, provider and activities. Results are checked through shadows of the notification
 * manager, pending intents and started activities, or through the app's database and preferences.
 * The component is wired to a local backend when the test instance is built, so every test reads
 * the same repositories the service writes to. Push handling finishes off the main thread, so the
 * checks poll with waitFor instead of reading once.
 */
package com.ixrito.app.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import app.notification.NotificationChannels
import app.prefs.AppPrefs
import app.user.IgnoredUser
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import com.ixrito.app.provider.SlicesProvider
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.ixrito.app.ui.feature.marketreceiver.MarketReceiverActivity
import com.ixrito.core.data.db.dialog.model.DialogItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/**
 * The app's system entry points as the system reaches them: a push through FCMListenerService, a new
 * FCM token, the share-completed broadcast, the item slice and the store redirect.
 */
@RunWith(RobolectricTestRunner::class)
class PushAndEntryPointsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val component = start.appComponentOn(backend)
    private val context = org.robolectric.RuntimeEnvironment.getApplication() as Application
    /**
     * A getter, so every read lists the notifications posted so far rather than a snapshot taken
     * at construction.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @After
    fun stop() = backend.stop()

    private fun push(type: String, data: String) {
        // A fresh service, created through its lifecycle, receives one message whose type and JSON
        // data fields choose the handling.
        val service = Robolectric.buildService(FCMListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", type).addData("data", data).build())
    }

    /** Waits for the push handling the service started on its IO scope. */
    private fun <T> waitFor(ms: Long = 5000, value: () -> T?): T? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // Idling the main looper lets posted work finish before each check; a null value means
            // not yet, and after ms the result is null, which the callers' !! turns into a
            // failure.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Reads the dialog table once, as the first emission of its flow.
     */
    private fun dialogs() = runBlocking { component.localStateRepositoryProvider.get().observeDialogs().first() }

    @Test
    fun pushMessageBecomesItsNotificationAndDialog() {
        // Channels are created before the push because the posted notification is checked for its
        // channel id.
        NotificationChannels.create(context)
        push("message", """{"title":"Bob answered","message":"nice one","channel":"mention","backStackItemId":9,"userId":5}""")
        val posted: Notification = waitFor { notifications.singleOrNull() }!!
        assertEquals("mention", posted.channelId)
        assertEquals("Bob answered", posted.extras.getString(Notification.EXTRA_TITLE))
        // The content intent carries the navigation deep-link extras, and the numeric
        // backStackItemId 9 comes back as the string itemId "9".
        val extras = shadowOf(posted.contentIntent).savedIntent.extras!!.getBundle("android-support-nav:controller:deepLinkExtras")!!
        assertEquals("9", extras.getString("itemId"))
        assertEquals("message", extras.getString("REQUEST_EXTRA_NOTIFICATION_TYPE"))

        // A dialog push is stored in the dialog table, which is read back below.
        push("dialog", """{"title":"Welcome","body":"Glad you are here","primaryButton":"OK"}""")
        val stored = waitFor { dialogs().singleOrNull() }!!
        assertEquals("Welcome" to "OK", stored.title to stored.primaryButton)
    }

    @Test
    fun messagesFromIgnoredUsersAndSwitchedOffChannelsPostNothing() {
        NotificationChannels.create(context)
        // User 5 is put on the ignored list, so the message from user 5 below must post nothing.
        runBlocking { component.userSettingsDao().insert(IgnoredUser(5, "troll")) }
        push("message", """{"title":"from troll","channel":"mention","userId":5}""")
        // With daily notifications switched off, the daily-channel push must post nothing either.
        AppPrefs.notificationDailyEnabled.set(false)
        push("default", """{"title":"daily","channel":"daily"}""")
        push("default", """{"title":"still here","channel":"default"}""")
        assertEquals("still here", waitFor { notifications.singleOrNull() }!!.extras.getString(Notification.EXTRA_TITLE))
        // Once the expected notification is there, this wait gives the two suppressed pushes time
        // to post, so a count of 1 shows they did not.
        Thread.sleep(300)
        assertEquals(1, notifications.size)
        // Restored because AppPrefs is a shared object and would otherwise keep daily
        // notifications off for later tests.
        AppPrefs.notificationDailyEnabled.set(true)
    }

    /** A ban push sets the user's level as the server sent it, and tells the user. */
    @Test
    fun banPushSetsTheUserLevel() {
        NotificationChannels.create(context)
        // userLevel arrives as the string "3" and must end up as Level.BANNED.
        push("ban", """{"title":"You are banned","userLevel":"3"}""")
        assertEquals("You are banned", waitFor { notifications.singleOrNull() }!!.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(com.ixrito.app.net.data.container.Level.BANNED, AppPrefs.getUserLevel())
    }

    @Test
    fun newTokenIsStored() {
        Robolectric.buildService(FCMListenerService::class.java).create().get().onNewToken("token-42")
        // takeIf keeps waitFor polling until the stored value is the new token, not an earlier
        // one.
        assertEquals("token-42", waitFor { AppPrefs.firebaseMessagingId.value.takeIf { it == "token-42" } })
    }

    @Test
    fun shareCompletedToAnotherAppIsKeptInShareHistory() {
        val history = component.itemDetailRepository().getShareHistory()
        // An empty forever-observer keeps the LiveData active so its value follows the table.
        history.observeForever { }
        fun share(pkg: String) = context.sendBroadcast(Intent(context, ShareReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(pkg, "$pkg.Share")).putExtra("MIME", "image/png"))
        share("org.example.messenger")
        assertEquals("org.example.messenger", waitFor { history.value?.packagename })
        // A share back to this app must leave the history unchanged; the sleep and idle give the
        // receiver time to act before the check.
        share(context.packageName)
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("org.example.messenger", history.value?.packagename)
    }

    @Test
    fun itemSliceShowsTheItemAndOpensItsDeepLink() {
        val id = upload("Slice test otter")
        // Created with the authority com.ixrito.app, which the slice URIs below use.
        val provider = Robolectric.buildContentProvider(SlicesProvider::class.java).create("com.ixrito.app").get()
        val slice = provider.onBindSlice(Uri.parse("content://com.ixrito.app/item/$id"))!!.frameworkSlice
        assertTrue(texts(slice).toString(), texts(slice).any { it.contains("Slice test otter") })
        // The first action item's pending intent is unwrapped through its shadow into the view
        // intent it would send.
        val action = items(slice).first { it.format == android.app.slice.SliceItem.FORMAT_ACTION }.action
        val link = shadowOf(action).savedIntent
        assertEquals(Intent.ACTION_VIEW to "https://" + context.getString(com.ixrito.app.R.string.deep_link_item).replace("{itemId}", "$id"),
            link.action to link.data.toString())
        // resolveActivity shows that the manifest routes this link to HomeActivity.
        assertEquals(HomeActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        // An unknown numeric id still binds, as a slice hinted as an error; a non-numeric id binds
        // nothing.
        val missing = provider.onBindSlice(Uri.parse("content://com.ixrito.app/item/999999"))!!.frameworkSlice
        assertTrue(missing.hints.contains(android.app.slice.Slice.HINT_ERROR))
        assertNull(provider.onBindSlice(Uri.parse("content://com.ixrito.app/item/abc")))
    }

    @Test
    fun storeRedirectOpensTheStorePageAndCloses() {
        // The tracking string is appended to the store URL as it is, as the assert below shows.
        val bundle = Bundle().apply { putString("packageID", "org.example.game"); putString("BUNDLE_TACKING_LINK", "&referrer=push") }
        val activity = Robolectric.buildActivity(MarketReceiverActivity::class.java,
            Intent(context, MarketReceiverActivity::class.java).putExtra("INTENT_EXTRA_BUNDLE", bundle)).setup().get()
        assertEquals("market://details?id=org.example.game&referrer=push", shadowOf(activity).nextStartedActivity.data.toString())
        assertTrue(activity.isFinishing)

        // Without the extra bundle nothing is started, but the activity still finishes.
        val bare = Robolectric.buildActivity(MarketReceiverActivity::class.java).setup().get()
        assertNull(shadowOf(bare).nextStartedActivity)
        assertTrue(bare.isFinishing)
    }

    @Test
    fun adminShortcutOpensTheApp() {
        app.shortcuts.pushAdminShortcut(context)
        // single fails unless exactly one dynamic shortcut exists.
        val shortcut = context.getSystemService(android.content.pm.ShortcutManager::class.java).dynamicShortcuts.single()
        assertEquals(HomeActivity::class.java.name, context.packageManager.resolveActivity(shortcut.intent!!, 0)?.activityInfo?.name)
    }

    /**
     * Flattens a slice depth first: each item, followed by all items of any nested slice.
     */
    private fun items(slice: android.app.slice.Slice): List<android.app.slice.SliceItem> =
        slice.items.flatMap { listOf(it) + if (it.format == android.app.slice.SliceItem.FORMAT_SLICE) items(it.slice) else emptyList() }

    /**
     * Keeps only the text items, as strings, so the slice's shown text can be searched.
     */
    private fun texts(slice: android.app.slice.Slice) = items(slice).filter { it.format == android.app.slice.SliceItem.FORMAT_TEXT }.map { it.text.toString() }

    /** Uploads a fresh PNG as the backend's admin (trusted, so the item is released at once); its id. */
    private fun upload(title: String) = start.upload(backend, title).toLong()
}
