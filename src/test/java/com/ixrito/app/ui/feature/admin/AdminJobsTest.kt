package com.ixrito.app.ui.feature.admin

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.billing.UserUtil
import app.media.ModerationAction
import backend.Backend
import com.google.android.material.navigationrail.NavigationRailView
import com.google.gson.JsonParser
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.ui.feature.admin.rating.AdminRatingFragment
import com.ixrito.app.ui.feature.admin.review.CardAdminReviewFragment
import com.ixrito.app.ui.feature.admin.trending.CardAdminTrendingFragment
import com.ixrito.app.ui.feature.admin.web.WebFragment
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.ixrito.app.ui.feature.preferences.PreferenceFragment
import com.ixrito.app.ui.feature.publicuser.PublicUserFragment
import com.ixrito.core.data.network.admin.model.AdminEditTagRequest
import com.ixrito.core.data.network.admin.model.AdminUpdateTagRequest
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.runFrames

/**
 * The admin jobs from the start: the app's own user is made an admin on the backend stand-in by its admin (user 1),
 * as a real admin account would; the app learns it from its user update and opens the admin screen from home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AdminJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val http = OkHttpClient()
    private lateinit var activity: HomeActivity
    private lateinit var root: View

    @After
    fun stop() = backend.stop()

    @Test
    fun nonAdminGetsNoAdminScreenAnAdminGetsItsReviewQueue() {
        val review = upload("Review me parrot", 4)
        start()
        home().getBaseViewModel().showAdmin()
        runFrames(root, 2_000)
        assertNotEquals(R.id.nav_admin, nav().currentDestination?.id)

        openAdmin()
        val list = adminContent() as CardAdminReviewFragment
        runFrames(root, 10_000) { items(list).any { it.id == review } }
        assertTrue(items(list).map { it.title }.toString(), items(list).any { it.id == review && it.title == "Review me parrot" })
    }

    @Test
    fun reviewQueueAcceptFeatureLaterAndRemove() {
        val accepted = upload("Accept me parrot", 4)
        val rejected = upload("Reject me parrot", 4)
        start()
        openAdmin()
        val list = adminContent() as CardAdminReviewFragment
        runFrames(root, 10_000) { items(list).any { it.id == rejected } }
        val card = list.requireView()
        // Accept and remove, as the card row's buttons call them.
        list.viewModel.onItemEdit(items(list).first { it.id == accepted }, card)
        list.viewModel.onItemImageClick(card, items(list).first { it.id == rejected }, 1)
        runFrames(root, 10_000) { items(list).none { it.id == accepted || it.id == rejected } }
        assertTrue(items(list).none { it.id == accepted || it.id == rejected })
        assertTrue(publicIds().contains(accepted))
        assertFalse(publicIds().contains(rejected))

        // Feature later puts it on the featured list; removing it there takes it off again.
        list.viewModel.runCommand(ModerationAction.ITEM_FEATURE_LATER, itemOf(accepted))
        select(R.id.nav_admin_trending)
        val featured = adminContent() as CardAdminTrendingFragment
        runFrames(root, 10_000) { items(featured).any { it.id == accepted } }
        assertTrue(items(featured).any { it.id == accepted })
        featured.viewModel.onItemFeatureLaterRemove(items(featured).first { it.id == accepted }, featured.requireView())
        runFrames(root, 10_000) { items(featured).none { it.id == accepted } }
        assertTrue(items(featured).none { it.id == accepted })
        // Featuring puts an item first in its tags' lists (seed item 2 is tagged 3, where featured item 1 leads).
        fun firstOfTag3() = get("items?tagId=3").getAsJsonArray("items")[0].asJsonObject["id"].asInt
        assertEquals(1, firstOfTag3())
        featured.viewModel.runCommand(ModerationAction.ITEM_FEATURE, itemOf(2))
        runFrames(root, 5_000) { firstOfTag3() == 2 }
        assertEquals(2, firstOfTag3())
    }

    @Test
    fun reviewRowShowsItsItemAndItsButtonsModerateIt() {
        val accepted = upload("Row accept parrot", 4)
        val removed = upload("Row remove parrot", 4)
        start()
        openAdmin()
        val list = adminContent() as CardAdminReviewFragment
        fun row(title: String): View? = generateSequence(start.find(root, title)) { it.parent as? View }.firstOrNull { it.id == R.id.container }
        runFrames(root, 10_000) { row("Row accept parrot") != null && row("Row remove parrot") != null }
        // The row's title is its item's; its first button accepts, its second removes.
        start.tap(row("Row accept parrot")!!.findViewById(R.id.first_button))
        runFrames(root, 10_000) { publicIds().contains(accepted) && row("Row remove parrot") != null }
        assertTrue(publicIds().contains(accepted))
        start.tap(row("Row remove parrot")!!.findViewById(R.id.second_button))
        runFrames(root, 10_000) { items(list).none { it.id == accepted || it.id == removed } }
        assertTrue(items(list).none { it.id == accepted || it.id == removed })
        assertFalse(publicIds().contains(removed))
    }

    @Test
    fun reviewRowsUserNameOpensTheUploadersPublicPage() {
        upload("Row name parrot", 4)
        start()
        openAdmin()
        fun row(): View? = generateSequence(start.find(root, "Row name parrot")) { it.parent as? View }.firstOrNull { it.id == R.id.container }
        runFrames(root, 10_000) { row() != null }
        start.tap(row()!!.findViewById(R.id.name_view))
        runFrames(root, 10_000) { nav().currentDestination?.id == R.id.nav_public_profile_fragment }
        assertEquals(4, nav().currentBackStackEntry?.arguments?.getInt("userId"))
    }

    @Test
    fun reportedCommentsDeleteAndAccept() {
        val spam = comment(2, 2, "Buy cheap stuff here")
        val fine = comment(2, 3, "A fine dog indeed")
        report(spam, 1)
        report(fine, 3)
        start()
        openAdmin()
        select(R.id.nav_admin_comments)
        assertTrue(reportedIds().containsAll(listOf(spam, fine)))
        // Each reported comment has its row on the screen: its delete button deletes it, its accept button keeps it.
        fun row(text: String): View? = generateSequence(start.find(root, text)) { it.parent as? View }.firstOrNull { it.id == R.id.root_layout }
        runFrames(root, 10_000) { row("Buy cheap stuff here") != null && row("A fine dog indeed") != null }
        start.tap(row("Buy cheap stuff here")!!.findViewById(R.id.report_button))
        runFrames(root, 10_000) { !reportedIds().contains(spam) && row("A fine dog indeed") != null }
        start.tap(row("A fine dog indeed")!!.findViewById(R.id.answer_button))
        runFrames(root, 10_000) { reportedIds().none { it == spam || it == fine } }
        assertTrue(reportedIds().none { it == spam || it == fine })
        val publicComments = get("items/2/comments").getAsJsonArray("comments").map { it.asJsonObject["id"].asInt }
        assertFalse(publicComments.contains(spam))
        assertTrue(publicComments.contains(fine))
    }

    @Test
    fun appRatingsListAndOpenTheRatersProfile() {
        post("users/2/ratings", "{\"rating\":4.5,\"review\":\"Love the cats\",\"versionName\":\"6.2\"}", 2)
        start()
        openAdmin()
        select(R.id.nav_admin_rating)
        val ratings = adminContent() as AdminRatingFragment
        val recycler = recycler(ratings.requireView())!!
        runFrames(root, 10_000) { (recycler.adapter as PagingDataAdapter<*, *>).snapshot().items.isNotEmpty() }
        val rating = (recycler.adapter as PagingDataAdapter<*, *>).snapshot().items.single() as com.ixrito.app.net.data.container.AdminRating
        assertEquals(2, rating.userId)
        // The row's menu: "profile" opens the rater's public page.
        val onMenu = admin.rating.CommentAdapter::class.java.getDeclaredField("onMenuClicked").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (onMenu.get(recycler.adapter) as (Any, Int) -> Unit)(rating, R.id.profile)
        runFrames(root, 10_000) { nav().currentDestination?.id == R.id.nav_public_profile_fragment }
        assertEquals(R.id.nav_public_profile_fragment, nav().currentDestination?.id)
    }

    @Test
    fun cmpWebPagesOpenFromTheRail() {
        start()
        openAdmin()
        select(R.id.user)
        val users = shadowOf(web()).lastLoadedUrl
        assertEquals(activity.getString(R.string.admin_cmp_user), users)
        // The page at that address, asked of this test's stand-in (its port in place of the string's): the store's users.
        assertTrue(cmp(users), cmp(users).contains("<td>Newbie</td>") && cmp(users).contains("<td>user${AppPrefs.userId.value}</td>"))
        select(R.id.hipster)
        val hipsters = shadowOf(web()).lastLoadedUrl
        assertEquals(activity.getString(R.string.admin_cmp_hipster), hipsters)
        assertTrue(cmp(hipsters), cmp(hipsters).contains("<td>cats</td>") && cmp(hipsters).contains("<td>Animals</td>"))
    }

    private fun cmp(url: String) = http.newCall(Request.Builder().url(backend.baseUrl() + java.net.URI(url).rawPath.substring(1)).build()).execute()
        .use { assertTrue(it.header("Content-Type")!!, it.isSuccessful && it.header("Content-Type")!!.startsWith("text/html")); it.body!!.string() }

    @Test
    fun moderatingUsersAndCommentsChangesWhatThePublicSees() {
        val cid = comment(1, 4, "Rude words here")
        start()
        openAdmin()
        (adminContent() as CardAdminReviewFragment).let { (it.parentFragment!!.parentFragment as AdminFragment).getBaseViewModel().showUser(4) }
        runFrames(root, 10_000) { navHost().childFragmentManager.primaryNavigationFragment is PublicUserFragment }
        val page = (navHost().childFragmentManager.primaryNavigationFragment as PublicUserFragment).getBaseViewModel()
        runBlocking {
            page.executeAdminCommandAsync(ModerationAction.USER_BAN, 4)
            assertEquals("3", get("users/4/public")["level"].asString)
            page.executeAdminCommandAsync(ModerationAction.USER_UNBAN, 4)
            assertEquals("0", get("users/4/public")["level"].asString)
            page.executeAdminCommandAsync(ModerationAction.USER_RESET_NAME, 4)
            page.executeAdminCommandAsync(ModerationAction.COMMENT_DELETE, cid)
        }
        assertFalse(get("items/1/comments").getAsJsonArray("comments").any { it.asJsonObject["id"].asInt == cid })
        runBlocking { page.executeAdminCommandAsync(ModerationAction.ITEM_DELETE, 2) }
        assertFalse(publicIds().contains(2))
    }

    @Test
    fun editingAnItemsTagsAndATagsTitle() {
        val component = start()
        openAdmin()
        val tags = component.tagContentRepository()
        runBlocking {
            val found = (tags.listTags("dog") as com.ixrito.core.data.network.helpers.ApiSuccessResponse).body
            val dogs = found.tags.first().id
            tags.updateItem(3, AdminUpdateTagRequest(listOf(dogs)))
            assertTrue(get("items/3").getAsJsonArray("items")[0].asJsonObject.toString(), itemTags(3).contains(dogs))
            tags.removeTagFromItem(3, dogs)
            assertFalse(itemTags(3).contains(dogs))
            tags.editTag(dogs, AdminEditTagRequest("Doggos", null, true))
            assertEquals("Doggos", get("tags/$dogs")["name"].asString)
        }
    }

    @Test
    fun adminSettingsOpenFromTheToolbar() {
        start()
        openAdmin()
        val toolbar = viewOf(navHost().childFragmentManager.primaryNavigationFragment!!.requireView(), com.google.android.material.appbar.MaterialToolbar::class.java)!!
        toolbar.menu.performIdentifierAction(R.id.admin_settings, 0)
        runFrames(root, 10_000) { nav().currentDestination?.id == R.id.nav_preference_fragment }
        assertEquals(R.id.nav_preference_fragment, nav().currentDestination?.id)
        runFrames(root, 3_000)
        assertTrue(start.visibleTexts(root).toString(), start.find(root, activity.getString(R.string.pref_admin_short_cut_title)) != null)
        val settings = navHost().childFragmentManager.primaryNavigationFragment as PreferenceFragment
        // The admin shortcut entry pins the admin shortcut to the launcher.
        settings.findPreference<androidx.preference.Preference>("admin_short_cut")!!.callChangeListener(true)
        val shortcuts = activity.getSystemService(android.content.pm.ShortcutManager::class.java)
        runFrames(root, 3_000) { shortcuts.pinnedShortcuts.isNotEmpty() }
        assertEquals("https://" + activity.getString(R.string.deep_link_admin), shortcuts.pinnedShortcuts.single().intent!!.data.toString())
        // "Open post by id" opens that post's detail.
        settings.findPreference<androidx.preference.Preference>("admin_open_detail")!!.callChangeListener(" 2 ")
        runFrames(root, 10_000) { nav().currentDestination?.id == R.id.nav_detail_fragment }
        assertEquals(R.id.nav_detail_fragment, nav().currentDestination?.id)
    }

    // --- the app

    private fun start(): com.ixrito.app.AppComponent.ApplicationComponentImpl {
        val component = start.appComponentOn(backend)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        root = activity.window.decorView
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null && AppPrefs.userId.value > 0 && known(AppPrefs.userId.value) }
        // The app's user update brings its level from the backend (prefs outlive one test's app in this JVM).
        runBlocking { activity.accountManager.updateUser() }
        return component
    }

    /** The backend's admin makes the app's user an admin; the app's user update brings the level in; home opens the admin screen. */
    private fun openAdmin() {
        call("PATCH", "admin/1/users/${AppPrefs.userId.value}", "{\"level\":\"2\"}", 1)
        runBlocking { activity.accountManager.updateUser() }
        assertTrue(UserUtil.isAdmin())
        home().getBaseViewModel().showAdmin()
        runFrames(root, 10_000) { nav().currentDestination?.id == R.id.nav_admin && adminContentOrNull()?.view != null }
        assertEquals(R.id.nav_admin, nav().currentDestination?.id)
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment
    private fun nav() = navHost().navController
    private fun home() = navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
    private fun adminContentOrNull(): Fragment? =
        (navHost().childFragmentManager.primaryNavigationFragment as? AdminFragment)?.childFragmentManager?.fragments?.firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment
    private fun adminContent(): Fragment = adminContentOrNull()!!

    private fun select(id: Int) {
        root.findViewById<NavigationRailView>(R.id.navigation_rail).selectedItemId = id
        runFrames(root, 10_000) { (navHost().childFragmentManager.primaryNavigationFragment as AdminFragment).childFragmentManager.fragments.first()
            .let { (it as NavHostFragment).navController.currentDestination?.id == id } && adminContentOrNull()?.view != null }
        runFrames(root, 1_000)
    }

    private fun web(): WebView = (adminContent() as WebFragment).requireView().let { it as? WebView ?: viewOf(it, WebView::class.java)!! }

    private fun items(list: Fragment): List<Item> =
        (recycler(list.requireView())!!.adapter as PagingDataAdapter<*, *>).snapshot().items.filterIsInstance<Item>()

    private fun recycler(v: View): RecyclerView? = viewOf(v, RecyclerView::class.java)

    private fun <T : View> viewOf(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewOf(g.getChildAt(it), type) } }

    private fun itemOf(id: Int) = Item(id = id)

    // --- the backend, as other users and the public see it

    private fun call(method: String, path: String, json: String? = null, caller: Int? = null): String {
        val request = Request.Builder().url(backend.baseUrl() + path).method(method, json?.toRequestBody("application/json".toMediaType()))
        caller?.let { request.header("userId", "$it") }
        return http.newCall(request.build()).execute().use { val body = it.body!!.string(); assertTrue(body, it.isSuccessful); body }
    }

    private fun known(user: Int) = http.newCall(Request.Builder().url(backend.baseUrl() + "users/$user/public").build()).execute().use { it.isSuccessful }
    private fun get(path: String) = JsonParser.parseString(call("GET", path)).asJsonObject
    private fun post(path: String, json: String, caller: Int) = call("POST", path, json, caller)
    private fun publicIds() = get("items?amount=100").getAsJsonArray("items").map { it.asJsonObject["id"].asInt }
    private fun itemTags(id: Int) = get("items/$id").getAsJsonArray("items")[0].asJsonObject.getAsJsonArray("tags").map { it.asJsonObject["id"].asInt }
    private fun reportedIds() = JsonParser.parseString(call("GET", "admin/1/comments/reported", caller = 1)).asJsonObject
        .getAsJsonArray("comments").map { it.asJsonObject["id"].asInt }

    private fun comment(item: Int, user: Int, text: String) =
        JsonParser.parseString(post("items/$item/comments", "{\"userId\":$user,\"text\":\"$text\"}", user)).asJsonObject["id"].asInt

    private fun report(comment: Int, by: Int) = post("reports", "{\"userId\":$by,\"commentId\":$comment,\"ruleId\":1}", by)

    /** An upload by [user]; a user not trusted to upload (user 4) lands in the review queue. */
    private fun upload(title: String, user: Int) = start.upload(backend, title, user)
}
