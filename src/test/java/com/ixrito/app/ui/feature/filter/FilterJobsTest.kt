/*
 * Opens the running app through a filter link, then checks the collection page and its share
 * action. A Backend loaded from the seed data serves a RunningApp. The test uploads a GIF, opens
 * the link for filter 3 and waits until the page shows that item. It then fires the toolbar's
 * share item and reads the text of the intent that was started.
 */
package com.ixrito.app.ui.feature.filter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import backend.Backend
import com.google.android.material.appbar.MaterialToolbar
import com.ixrito.app.R
import com.ixrito.app.ui.feature.tag.RunningApp
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find

/** The filter (curated collection) page from a filter link reaching the running app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class FilterJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    /**
     * Depth-first: the view itself if it is a MaterialToolbar, otherwise the first match among its
     * children in order, or null when there is none.
     */
    private fun toolbar(v: View): MaterialToolbar? = v as? MaterialToolbar
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }

    @Test
    fun filterLinkShowsTheCollectionWithItsItemsAndSharesIt() {
        val app = RunningApp(backend)
        // Filter 3 "GIFs" collects the items of type GIF: a new GIF belongs to it.
        app.upload(1, "Kitten loop", "gif")
        app.open("https://ixrito.example.com/filter/3")
        app.waitFor("filter page with the new item") { app.nav.currentDestination?.id == R.id.filterFragment && find(app.root, "Kitten loop") != null }
        assertTrue(find(app.root, "GIFs") != null && find(app.root, "Loops") != null)
        // A still image is not in the collection.
        app.waitFor("Waterfall not listed") { find(app.root, "Waterfall") == null }

        // With flags 0, the share item's action runs as a tap would run it. The !! fails the test
        // if no toolbar is laid out.
        toolbar(app.root)!!.menu.performIdentifierAction(R.id.action_share, 0)
        var shared: Intent? = null
        // nextStartedActivity gives out each started intent only once, so the first one seen is
        // kept in shared and the check stays true on later polls.
        app.waitFor("share chooser started") { shared != null || shadowOf(app.activity).nextStartedActivity?.also { shared = it } != null }
        // A chooser carries the share intent in EXTRA_INTENT. Without a chooser, the started
        // intent holds the text itself.
        val text = (shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: shared!!).getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text, text!!.contains("ixrito.example.com/filter/3"))
    }
}
