/*
 * Drives the app's dialog handling from a started HomeActivity: a row inserted into the local
 * dialog table, a bottom-sheet dialog shown by the activity, an emergency Remote Config value, and
 * the DialogStack queue used directly. The screen tests wait with runFrames for dialog texts and
 * then read the nav controller's current destination. The component is set up with appComponentOn
 * before each activity is built.
 */
package app.dialog2

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.dialog.DialogUi
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.ixrito.core.data.db.dialog.model.DialogItem
import java.nio.file.Paths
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.runFrames
import start.visibleTexts

/** The dialog queue and the dialog and bottom-sheet destinations, from the start of the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class DialogJobsTest {
    /**
     * Each test instance starts its own server on a free port.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    /**
     * Set only by the test that activates Remote Config, so stop clears the values only then.
     */
    private var remoteConfigSet = false

    @After
    fun stop() {
        if (remoteConfigSet) start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    private lateinit var activity: HomeActivity

    private fun startHome(): View {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The decor view covers the whole window, which runFrames advances.
        return activity.window.decorView
    }

    /** The texts of the dialogs and bottom sheets on screen. */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { visibleTexts(it.window!!.decorView) }

    /**
     * Id of the nav host's current destination, or null before any navigation; the dialogs are
     * navigation destinations.
     */
    private val destination get() = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun aDialogStoredInTheDialogTableIsShownOnHomeAndRemovedFromTheTable() {
        // The local state repository holds the dialog table.
        val dialogs = start.appComponentOn(backend).localStateRepositoryProvider.get()
        // Inserted before the activity is built, so home finds the row on start.
        runBlocking { dialogs.insertDialogs(arrayOf(DialogItem(title = "Server says hello", body = "A note from the server", primaryButton = "Got it"))) }
        val root = startHome()
        runFrames(root, 30_000) { "Server says hello" in dialogTexts() }
        assertTrue(dialogTexts().toString(), "A note from the server" in dialogTexts())
        // The stored dialog is shown through the dialog destination.
        assertEquals(R.id.dialog, destination)
        // Waits until the table is empty after the dialog shows; first() reads the list once.
        runFrames(root, 5_000) { runBlocking { dialogs.observeDialogs().first() }.isEmpty() }
        assertEquals(emptyList<DialogItem>(), runBlocking { dialogs.observeDialogs().first() })
    }

    @Test
    fun aBottomSheetDialogOpensTheBottomSheetDestination() {
        start.appComponentOn(backend)
        val root = startHome()
        // Waits for home to be laid out before asking for the dialog.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
        // The BOTTOM format routes the dialog to the bottom-sheet destination.
        activity.showDialog(DialogUi(format = DialogFormat.BOTTOM, title = "Choose wisely", primaryButton = "Fine"))
        runFrames(root, 10_000) { "Choose wisely" in dialogTexts() }
        assertTrue(dialogTexts().toString(), "Fine" in dialogTexts())
        assertEquals(R.id.bottomSheetDialog, destination)
    }

    @Test
    fun anEmergencyVersionAboveTheAppsBlocksHomeWithAnUpdateDialog() {
        start.appComponentOn(backend)
        remoteConfigSet = true
        // A versionCode above the installed app's, together with the message the dialog must show.
        start.activateRemoteConfig(mapOf("emergency" to """{"versionCode":9999,"url":"https://example.org/","message":"This version stopped working"}"""))
        val root = startHome()
        runFrames(root, 30_000) { "This version stopped working" in dialogTexts() }
        // The update dialog's button text.
        assertTrue(dialogTexts().toString(), "UPDATE" in dialogTexts())
    }

    @Test
    fun queuedDialogsComeFirstInFirstOutANextOneGoesAheadAndNoneWhileBlocked() {
        // Uses the queue directly, without driving the activity.
        val stack = start.appComponentOn(backend).dialogManagerProvider.get()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs pending main-looper work before reading the current dialog's title.
        fun current(): String? { looper.idle(); return stack.currentFlow.value?.title }
        // Shows the next dialog, records its title, dismisses it and settles the looper; gives
        // null once the queue is empty.
        fun take(): String? { stack.invokeNextDialog(); val title = current(); stack.dismissCurrent(); looper.idle(); return title }

        stack.showDialog(DialogUi(title = "first"))
        stack.showDialog(DialogUi(title = "second"))
        stack.showDialog(DialogUi(title = "urgent"), next = true)
        // next = true puts urgent ahead of the two queued earlier, and the fourth take finds
        // nothing.
        assertEquals(listOf("urgent", "first", "second", null), List(4) { take() })

        stack.showDialog(DialogUi(title = "later"))
        // While blocked, invokeNextDialog shows nothing, and the queued dialog stays queued.
        stack.blockDialogs()
        stack.invokeNextDialog()
        assertNull(current())
        stack.blockDialogs(false)
        stack.invokeNextDialog()
        // After release, the same dialog comes up.
        assertEquals("later", current())
    }
}
