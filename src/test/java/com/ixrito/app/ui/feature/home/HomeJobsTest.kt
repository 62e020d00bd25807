/*
 * Robolectric tests of HomeActivity's home shell and its New, Popular and Discover tabs against a
 * Backend. The Backend's data is the seed file filtered down to items of type 0 and their
 * comments. Each test seeds the backend or the app's databases first, then calls start() to launch
 * the activity. It waits on frames with runFrames until a condition holds or a time limit passes.
 * mainNav reads the activity's outer navigation graph and homeNav the tab graph nested inside the
 * home fragment, and the tab and navigation checks go through these.
 */
package com.ixrito.app.ui.feature.home

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.datasource.PagedDataSource.SourceConfig.SourceType
import app.db.entity.CacheEntry
import app.state2.Report
import app.user.IgnoredUser
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Files
import java.nio.file.Paths
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** The home shell and its New, Popular and Discover tabs, from the launcher activity, on items this test put on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class HomeJobsTest {
    /** The stand-in's data without its GIFs and videos, whose previews need native decoders that this JVM host lacks. */
    private val backend = Backend(Files.createTempFile("home", ".json").also { file ->
        val data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"))).asJsonObject
        // Keeps only the items whose type field is 0.
        val images = JsonArray().apply { data.getAsJsonArray("items").filter { it.asJsonObject["type"].asInt == 0 }.forEach(::add) }
        val ids = images.map { it.asJsonObject["id"].asInt }.toSet()
        data.add("items", images)
        // Drops comments whose itemId refers to a removed item, so that every comment left points
        // at a kept item.
        data.add("comments", JsonArray().apply { data.getAsJsonArray("comments").filter { it.asJsonObject["itemId"].asInt in ids }.forEach(::add) })
        // The filtered JSON goes into a temporary file, and the Backend loads it from there.
        Files.writeString(file, data.toString())
    }).apply { start(0) }
    /**
     * Built once per test instance against this backend; the tests reach the app's DAOs and
     * settings through it.
     */
    private val component = start.appComponentOn(backend)
    /**
     * Set by start(). A test that touches it before start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: HomeActivity
    private lateinit var root: View

    @After
    fun stop() = backend.stop()

    @Test
    fun homeShellShowsItsBottomNavigationAndBackGoesToTheDefaultTabThenAsksForASecondBack() {
        start()
        runFrames(root, 2_000)
        // A translationY of 0 means the bar has not slid off screen.
        assertEquals(0f, bottomNavigation().translationY)
        assertTrue(bottomNavigation().isShown)

        selectTab(R.id.action_new)
        // A back press from a non-default tab returns to the default home destination, both in the
        // nested graph and in the bar's selection.
        activity.onBackPressedDispatcher.onBackPressed()
        runFrames(root, 5_000) { homeNav().currentDestination?.id == R.id.app_setting_default_home }
        assertEquals(R.id.app_setting_default_home, homeNav().currentDestination?.id)
        assertEquals(R.id.app_setting_default_home, bottomNavigation().selectedItemId)

        // The second back press only shows the close-app toast, and the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        val toast = activity.getString(R.string.navigation_close_app_toast)
        runFrames(root, 3_000) { find(root, toast) != null }
        assertNotNull(visibleTexts(root).toString(), find(root, toast))
        assertFalse(activity.isFinishing)
        // A third back press, made while the toast is shown, finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reselectingTheNewTabLoadsItemsUploadedSince() {
        upload(1, "Early parrot")
        start()
        selectTab(R.id.action_new)
        runFrames(root, 20_000) { find(root, "Early parrot") != null }
        // Lets the list settle, so that a later upload can only show up through a reload.
        runFrames(root, 3_000)
        upload(3, "Late parrot")
        runFrames(root, 1_000)
        // A second of frames after the upload does not bring the item in, because the list does
        // not refresh itself.
        assertNull(find(root, "Late parrot"))

        // Selecting the tab that is already selected reloads it and brings in the later upload.
        selectTab(R.id.action_new)
        runFrames(root, 20_000) { find(root, "Late parrot") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "Late parrot"))
    }

    @Test
    fun newItemsBadgeCountsTheItemsReleasedSinceTheNewTabWasLastSeen() {
        // A NEW log stamped one second ago means the New tab was last seen then. Both later
        // uploads are newer, so the badge should read 2.
        runBlocking { component.feedCacheDao().insertItemLog(CacheEntry(SourceType.NEW, System.currentTimeMillis() - 1_000)) }
        upload(1, "Badge parrot one")
        upload(3, "Badge parrot two")
        start()
        runFrames(root, 10_000) { bottomNavigation().getBadge(R.id.action_new)?.isVisible == true }
        val badge = bottomNavigation().getBadge(R.id.action_new)
        assertTrue(badge?.isVisible == true)
        assertEquals(2, badge!!.number)
    }

    @Test
    fun newTabListsTheNewestItemsFirstWithoutIgnoredUsersAndReportedItems() {
        val first = upload(1, "First parrot")
        upload(3, "Ignored user's parrot")
        val reported = upload(1, "Reported parrot")
        upload(1, "Newest parrot")
        runBlocking {
            // Ignores user 3, so the item uploaded by user 3 must not be listed.
            component.appSettings().ignoreUserDAO.insert(IgnoredUser(3, "Moderator"))
            // A report is keyed as item_ followed by the item id.
            component.appSettings().stateDAO.updateReport(Report("item_$reported"))
        }
        start()
        selectTab(R.id.action_new)
        runFrames(root, 20_000) { find(root, "First parrot") != null }
        val texts = visibleTexts(root)
        // indexOf gives -1 when a text is missing, which lies outside the range. The check
        // therefore needs both texts present, with the newest first.
        assertTrue(texts.toString(), texts.indexOf("Newest parrot") in 0 until texts.indexOf("First parrot"))
        assertFalse(texts.toString(), "Ignored user's parrot" in texts || "Reported parrot" in texts)

        tap(find(root, "First parrot"))
        runFrames(root, 20_000) { mainNav().currentDestination?.id == R.id.nav_detail_fragment }
        // The detail destination gets the item id as a String argument.
        assertEquals("$first", mainNav().currentBackStackEntry?.arguments?.getString("itemId"))
    }

    @Test
    fun newTabScrolledToTheEndOfAFeedOfOneFullPageKeepsItsItems() {
        // The stand-in's 3 released images and 22 uploads: 25 items, one full page of the New feed (Remote Config's
        // default itemFetchAmount), so the page after it is empty. Three uploaders: the stand-in allows 10 uploads a day each.
        repeat(22) { upload(listOf(1, 2, 3)[it % 3], "Parrot $it") }
        start()
        selectTab(R.id.action_new)
        // Parrot 21 is the last upload, so the wait ends once the newest item is on screen.
        runFrames(root, 20_000) { find(root, "Parrot 21") != null }
        // Swiped to its end, the list asks for the next page and finds the feed ended: it keeps its items, without the
        // empty feed's "No posts found".
        runFrames(root, 10_000) { showLast(root); false }
        // An item from the seed data must still be shown after the empty next page.
        assertNotNull(visibleTexts(root).toString(), find(root, "Sleepy cat #cats"))
        assertNull(visibleTexts(root).toString(), find(root, activity.getString(R.string.indexing_slice_error)))
    }

    @Test
    fun popularTabHasOneTabPerPopularConfigEntryListingItsItems() {
        upload(1, "Popular parrot")
        start()
        val titles = listOf(R.string.popular_tab_day, R.string.popular_tab_week, R.string.popular_tab_all).map { activity.getString(it) }
        // Scrolls while waiting, because the item may sit below the visible rows.
        runFrames(root, 20_000) { showLast(root); find(root, "Popular parrot") != null }
        assertTrue(visibleTexts(root).toString(), titles.all { find(root, it) != null })
        assertNotNull(find(root, "Popular parrot"))
        // Opens the third tab, the all-time one, which should list the same item.
        tap(find(root, titles[2]))
        runFrames(root, 5_000) { showLast(root); false }
        assertNotNull(visibleTexts(root).toString(), find(root, "Popular parrot"))
    }

    @Test
    fun discoverShowsTopSearchesAndHipstersWhoseTapsOpenSearchTagAndFilter() {
        // Clears the result the class holds, which outlives a test in the JVM, so Discover loads
        // again from this backend.
        HomeDiscoverViewModel.setResult(null)
        // Nine searches for the same term push it into the backend's top searches.
        repeat(9) { search("parrots") }
        start()
        selectTab(R.id.action_discover)
        runFrames(root, 20_000) { find(root, "Parrots") != null && find(root, "Animals") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "Parrots"))

        // The cats tag opens the tag screen with tagId 1.
        tap(find(root, "cats"))
        assertOpened(R.id.nav_tag_fragment, "tagId", 1)

        tap(find(root, "Animals"))
        assertOpened(R.id.filterFragment, "filterId", 1)

        // A top search chip searches its (capitalised) term.
        tap(find(root, "Parrots"))
        assertOpened(R.id.nav_search_fragment, "query", "Parrots")

        // A query typed into the search field is sent by the toolbar's search action, and by the keyboard's key (the action the field declares).
        (find(root, "search_input") as EditText).setText("kea")
        tap(find(root, "action_search"))
        assertOpened(R.id.nav_search_fragment, "query", "kea")
        (find(root, "search_input") as EditText).apply { setText("kaka") }.run { onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) }
        assertOpened(R.id.nav_search_fragment, "query", "kaka")
    }

    /** Scrolls the shown lists to their last row, which a user would reach by swiping. */
    private fun showLast(v: View) {
        // Acts only on shown lists that have rows, and scrolls each one to its last position,
        // which is itemCount minus 1.
        if (v is RecyclerView && v.isShown) v.adapter?.itemCount?.takeIf { it > 0 }?.let { v.scrollToPosition(it - 1) }
        // Recurses into every child, so nested lists such as the pages of a pager are scrolled
        // too.
        if (v is ViewGroup) for (i in 0 until v.childCount) showLast(v.getChildAt(i))
    }

    private fun assertOpened(destination: Int, arg: String, value: Any) {
        runFrames(root, 10_000) { mainNav().currentDestination?.id == destination }
        assertEquals(destination, mainNav().currentDestination?.id)
        // value is Any, so an Int id and a String query are both compared with equals against the
        // argument bundle.
        assertEquals(value, mainNav().currentBackStackEntry?.arguments?.get(arg))
        // Returns to home and waits for the search field, so the next tap in the same test finds
        // it.
        mainNav().popBackStack()
        runFrames(root, 10_000) { mainNav().currentDestination?.id == R.id.nav_home_fragment && find(root, "search_input") != null }
    }

    private fun start() {
        // setup() moves the activity through create, start and resume before the waits begin.
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        root = activity.window.decorView
        // The shell counts as ready once the bottom bar's New item exists.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
    }

    private fun selectTab(id: Int) {
        // The menu item ids double as the nested graph's destination ids, which is what the wait
        // compares against.
        root.findViewById<View>(id).performClick()
        runFrames(root, 10_000) { homeNav().currentDestination?.id == id }
    }

    private fun mainNav(): NavController = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController

    private fun homeNav(): NavController {
        // The home fragment is the main host's primary navigation fragment; the !! fails the test
        // when none is set.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        return (home.childFragmentManager.findFragmentById(R.id.placeholder_nav_home) as NavHostFragment).navController
    }

    /**
     * Walks up the parents of the New item until it reaches the BottomNavigationView. first()
     * throws if no ancestor is one.
     */
    private fun bottomNavigation(): BottomNavigationView = generateSequence(root.findViewById<View>(R.id.action_new)) { it.parent as? View }
        .filterIsInstance<BottomNavigationView>().first()

    /** Uploads a fresh PNG as a trusted user (admin 1 or moderator 3), released at once; its item id. */
    private fun upload(userId: Int, title: String) = start.upload(backend, title, userId)

    private fun search(query: String) {
        // Calls the backend's search endpoint directly as user 1 and fails the test on any non-2xx
        // answer.
        val request = Request.Builder().url(backend.baseUrl() + "items/search?query=$query&offset=0").header("userId", "1").build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }
}
