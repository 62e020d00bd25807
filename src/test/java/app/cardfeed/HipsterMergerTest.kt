/*
 * Checks HipsterMerger.reorderPlacement on a page of ten Items. The hipster groups are loaded from
 * the Backend through the app's hipster repository and placed by a stream_config hipsterConfig set
 * as a Remote Config default.
 */
package app.cardfeed

import android.os.Looper
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.net.data.container.HipsterGroup
import com.ixrito.app.net.data.container.Item
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import start.appComponentOn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Hipster groups from the app's hipster repository (backend stand-in) go into a page at stream_config's firstPosition, then every repeatPosition. */
@RunWith(RobolectricTestRunner::class)
class HipsterMergerTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun groupsAtFirstPositionThenEveryRepeat() {
        val component = appComponentOn(backend)
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("stream_config" to
            """{"hipsterConfig":{"enabled":true,"ordering":"cycle","groupAmount":2,"startGroupAmount":1,"firstPosition":2,"repeatPosition":5}}"""))
        while (!task.isComplete) Thread.sleep(10)
        val hipsters = component.hipsterRepositoryProvider.get()
        // Dispatchers.Unconfined runs the merger's coroutines on the calling thread until their
        // first suspension.
        val merger = HipsterMerger(hipsters, CoroutineScope(Dispatchers.Unconfined))

        var page = MutableList<Any>(10) { Item(id = it) }
        val end = System.currentTimeMillis() + 5000 // until the hipster list has arrived
        // The page stays at 10 entries until the repository has its list. Each pass idles the main
        // looper, rebuilds the page because reorderPlacement changes it in place, and tries again,
        // for at most 5 seconds.
        while (page.size == 10 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            page = MutableList(10) { Item(id = it) }
            runBlocking { merger.reorderPlacement(0, 10, 10, page) }
        }

        // Groups go in at index 2 (firstPosition) and 2 + 5 = 7 (repeatPosition), so 10 Items
        // become 12 entries. The first group holds startGroupAmount 1 hipster and the next holds
        // groupAmount 2.
        assertEquals(12, page.size)
        assertEquals(1, (page[2] as HipsterGroup).hipsters.size)
        assertEquals(2, (page[7] as HipsterGroup).hipsters.size)
    }
}
