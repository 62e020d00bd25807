package app.dialog2

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialog.DialogUi
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's dialog queue (its component's DialogStack): one dialog at a time, in the order they were queued, a "next" one first. */
@RunWith(RobolectricTestRunner::class)
class DialogQueueTest {
    private val stack = ApplicationProvider.getApplicationContext<Application>().let {
        com.ixrito.app.launch.AppInitializer().create(it)
        (it.generatedComponent() as AppComponent.ApplicationComponentImpl).dialogManager()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun current() = stack.currentFlow.value?.title

    /** Shows the next queued dialog after the current one is dismissed; the titles in the order they came up. */
    private fun drain(): List<String?> = generateSequence {
        stack.dismissCurrent(); idle()
        stack.invokeNextDialog(); idle()
        current()
    }.toList()

    @Test
    fun dialogsComeUpOneAtATimeInQueueOrderWithNextFirst() {
        stack.showDialog(DialogUi(title = "first"))
        stack.showDialog(DialogUi(title = "second"))
        stack.showDialog(DialogUi(title = "urgent"), next = true)
        idle()
        assertEquals(3, stack.size())
        stack.invokeNextDialog(); idle()
        assertEquals("urgent", current())
        stack.invokeNextDialog(); idle()
        assertEquals("while one shows, the next waits", "urgent", current())
        assertEquals(listOf("first", "second"), drain())
    }

    @Test
    fun blockedQueueShowsNothingUntilReleased() {
        stack.blockDialogs(); idle()
        stack.showDialog(DialogUi(title = "later")); idle()
        stack.invokeNextDialog(); idle()
        assertNull(current())
        stack.blockDialogs(false); idle()
        stack.invokeNextDialog(); idle()
        assertEquals("later", current())
    }
}
