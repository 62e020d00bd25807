/*
 * Checks the search screen of the running app against its own backend. The screen is reached
 * through the search deep link or the home screen's nav action. The tests cover listing results,
 * saving queries to the local history, dropping queries that found nothing, and narrowing results
 * with the content filter sheet. A query is typed into the screen's EditText and sent by firing
 * the IME action that box declares. Results, history and the empty state are then polled on
 * screen, in the history DAO and in the backend's discover answer.
 */
package com.ixrito.app.ui.feature.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.ui.feature.tag.RunningApp
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.SearchItem
import start.find
import start.tap
import start.visibleTexts

/** Search from the assistant's search link and from its own box: results from items/search, the saved history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class SearchJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    /**
     * Depth-first: returns v if it is an EditText, otherwise the first EditText among its
     * descendants in child order.
     */
    private fun searchBox(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { searchBox(g.getChildAt(it)) } }

    /** Types [query] into the search screen's box and presses the keyboard's action key (the one the box declares). */
    private fun RunningApp.type(query: String) {
        // Throws if no EditText is on screen yet, so each test waits for searchBox before typing.
        val box = searchBox(root)!!
        box.setText(query)
        // IME_MASK_ACTION keeps only the action bits of imeOptions, so onEditorAction receives the
        // same action code as the keyboard's key.
        box.onEditorAction(box.imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    @Test
    fun searchLinkListsMatchingItemsAndOpensAResult() {
        val app = RunningApp(backend)
        app.upload(1, "Otter juggling stones")
        // The {query} placeholder of the deep link template is filled with "otter", and the link
        // reaches the running activity as a VIEW intent.
        app.open(app.activity.getString(R.string.deep_link_search).replace("{query}", "otter"))
        // Requires both the destination and the uploaded title, so the wait ends only when results
        // are shown on the search screen.
        app.waitFor("search results") { app.nav.currentDestination?.id == R.id.nav_search_fragment && find(app.root, "Otter juggling stones") != null }
        app.waitFor("Waterfall not listed") { find(app.root, "Waterfall") == null }

        tap(find(app.root, "Otter juggling stones"))
        app.waitFor("detail opened") { app.nav.currentDestination?.id == R.id.nav_detail_fragment }
    }

    @Test
    fun historyListsQueriesNewestFirstOnceEachAndSearchesAgainOnTap() {
        val app = RunningApp(backend)
        app.upload(1, "Otter juggling stones")
        app.upload(1, "Heron in the reeds")
        app.nav.navigate(R.id.action_nav_home_fragment_to_nav_search_fragment)
        app.waitFor("search screen") { app.nav.currentDestination?.id == R.id.nav_search_fragment && searchBox(app.root) != null }
        // Three searches, with otter last: the history should hold each query once, newest first,
        // so otter comes before heron.
        for ((query, result) in listOf("otter" to "Otter juggling stones", "heron" to "Heron in the reeds", "otter" to "Otter juggling stones")) {
            app.type(query)
            // Each result is awaited before the next query, so the searches finish in order.
            app.waitForText(result)
        }
        // An empty query is what brings up the history list checked below.
        app.type("")
        app.waitFor("history listed") { find(app.root, "heron") != null && find(app.root, "otter") != null }
        val texts = visibleTexts(app.root)
        // Filtering keeps on-screen order, so [otter, heron] means otter is shown once and above
        // heron. The message shows all visible texts.
        assertEquals(texts.toString(), listOf("otter", "heron"), texts.filter { it == "otter" || it == "heron" })

        // Tapping a history entry must run that search again.
        tap(find(app.root, "heron"))
        app.waitForText("Heron in the reeds")
        assertNotNull(find(app.root, "Heron in the reeds"))
    }

    @Test
    fun aQueryWithoutResultsIsDroppedFromTheHistory() {
        val app = RunningApp(backend)
        app.upload(1, "Otter juggling stones")
        app.nav.navigate(R.id.action_nav_home_fragment_to_nav_search_fragment)
        app.waitFor("search screen") { app.nav.currentDestination?.id == R.id.nav_search_fragment && searchBox(app.root) != null }
        app.type("otter")
        app.waitForText("Otter juggling stones")
        // after a search with results, one without: saved as it is sent, dropped once its empty answer is in
        app.type("zebra")
        // The history DAO is taken from the app's generated component, so saved queries are
        // checked directly rather than on screen.
        val history = (ApplicationProvider.getApplicationContext<Application>().generatedComponent() as AppComponent.ApplicationComponentImpl).searchHistoryDao()
        // A non-null SearchItem from the blocking DAO call means the query is saved.
        fun saved(query: String) = runBlocking { history.searchItems(query) as SearchItem? } != null
        app.waitFor("zebra searched and dropped from the history") {
            // Polled together: the backend's topSearches contains zebra, which shows the search
            // was sent, zebra is no longer saved, and otter still is.
            app.call(Request.Builder().url(app.backend.baseUrl() + "v3/discover").build())["topSearches"].toString().contains("zebra") &&
                !saved("zebra") && saved("otter")
        }
        app.waitFor("the empty state's message") { find(app.root, "Nothing found") != null }
        app.type("")
        // With an empty query the history shows again, and only otter may be listed.
        app.waitFor("only the query with results in the history") { find(app.root, "otter") != null && find(app.root, "zebra") == null }
    }

    @Test
    fun contentFilterSheetOnTheSearchToolbarNarrowsTheResults() {
        val app = RunningApp(backend)
        app.upload(1, "Still heron")
        // type 2: the filter sheet's type "GIFs", filter 3
        app.upload(1, "Heron GIF", "gif")
        app.nav.navigate(R.id.action_nav_home_fragment_to_nav_search_fragment)
        app.waitFor("search screen") { app.nav.currentDestination?.id == R.id.nav_search_fragment && searchBox(app.root) != null }
        app.type("heron")
        app.waitFor("both herons found") { find(app.root, "Still heron") != null && find(app.root, "Heron GIF") != null }

        // The filter item's action view is either the MaterialButton itself or a layout that holds
        // one. performClick runs the button's listener directly.
        toolbar(app.root)!!.menu.findItem(R.id.action_filter).actionView!!.let { it as? MaterialButton ?: button(it as ViewGroup) }!!.performClick()
        // Waits for a showing dialog fragment whose window contains "GIFs".
        val sheet = app.dialogWith("GIFs")
        (find(sheet, "GIFs") as CheckBox).performClick()
        tap(find(sheet, "OK"))
        app.waitFor("only the GIF listed") { find(app.root, "Heron GIF") != null && find(app.root, "Still heron") == null }
    }

    private fun toolbar(v: View): MaterialToolbar? = v as? MaterialToolbar
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }

    /**
     * Searches g's children in order and descends into groups. g itself is never checked.
     */
    private fun button(g: ViewGroup): MaterialButton? = (0 until g.childCount).map { g.getChildAt(it) }
        .firstNotNullOfOrNull { it as? MaterialButton ?: (it as? ViewGroup)?.let(::button) }
}
