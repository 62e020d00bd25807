/*
 * Sends a dialog push to the FCM service and waits up to 5 s for it to reach the dialog table
 * before starting HomeActivity, so the dialog is already queued when the activity starts. Shown
 * dialogs are found through ShadowDialog by their body text, and the table must be empty once the
 * dialog has shown.
 */
package com.ixrito.app.receiver

import android.app.Dialog
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.find
import start.runFrames
import start.visibleTexts
import java.nio.file.Paths

/** A dialog that came by push waits in the dialog table; the started app shows it and takes it off the table. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class PushDialogStartTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun pushedDialogShowsOnTheStartedAppAndLeavesTheQueue() {
        val component = start.appComponentOn(backend)
        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "dialog")
                .addData("data", """{"title":"Server news","body":"Glad you are here","primaryButton":"OK","cancelable":true}""").build())
        val dialogs = component.localStateRepositoryProvider.get()
        val end = System.currentTimeMillis() + 5000
        // Polls because the service stores the dialog off the main thread; starting the activity
        // before it lands would test an empty queue.
        while (runBlocking { dialogs.observeDialogs().first() }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Picks the last showing dialog that has the pushed body text, ignoring any other dialog
        // open at start.
        fun shown(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && find(it.window!!.decorView, "Glad you are here") != null }
        runFrames(root, 30_000) { shown() != null }
        // On failure, the message lists the visible texts of every showing dialog.
        assertTrue(ShadowDialog.getShownDialogs().filter { it.isShowing }.map { visibleTexts(it.window!!.decorView) }.toString(), shown() != null)
        // Showing the dialog must have removed it from the table.
        assertEquals(emptyList<Any>(), runBlocking { dialogs.observeDialogs().first() })
    }
}
