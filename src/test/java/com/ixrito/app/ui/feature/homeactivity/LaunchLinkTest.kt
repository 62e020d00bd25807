package com.ixrito.app.ui.feature.homeactivity

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Level
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.visibleTexts

/**
 * A link that starts the app (HomeActivity launched with a VIEW intent) opens its screen once startup is done,
 * whichever of the two initializers finishes first (in a JVM that already ran an app, the async one does).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class LaunchLinkTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After
    fun stop() = backend.stop()

    @Test
    fun itemLinkStartsTheAppOnTheItemsDetail() {
        val id = upload("Linked kea on a roof")
        val nav = startWith("https://" + context.getString(R.string.deep_link_item).replace("{itemId}", "$id"))
        assertEquals(R.id.nav_detail_fragment, nav.currentDestination?.id)
        assertEquals("$id", nav.currentBackStackEntry?.arguments?.getString("itemId"))
    }

    @Test
    fun searchLinkStartsTheAppOnTheSearchResults() {
        upload("Linked kaka in a tree")
        val nav = startWith(context.getString(R.string.deep_link_search).replace("{query}", "kaka"))
        assertEquals(R.id.nav_search_fragment, nav.currentDestination?.id)
        assertEquals("kaka", nav.currentBackStackEntry?.arguments?.getString("query"))
    }

    @Test
    fun adminLinkStartsTheAppOnTheAdminsReviewList() {
        upload("Linked kiwi to review", 4)
        // A returning admin: the device holds the backend's admin (user 1) and its level.
        val nav = startWith("https://" + context.getString(R.string.deep_link_admin)) {
            runBlocking { AppPrefs.userId.setAsync(1) }
            AppPrefs.setUserLevel(Level.ADMIN)
        }
        assertEquals(R.id.nav_admin, nav.currentDestination?.id)
    }

    /** Starts the app from [link] on a device that [device] sets up, and runs it past startup, until the item the test uploaded is shown. */
    private fun startWith(link: String, device: () -> Unit = {}): NavController {
        start.appComponentOn(backend)
        device()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName("com.ixrito.app", HomeActivity::class.java.name)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController
        val asyncInitializer = dagger.hilt.EntryPoints.get(activity, HomeActivity.HomeActivityEntryPoint::class.java).launchControl
        runFrames(root, 30_000) { asyncInitializer.isDone && activity.mainInitializer.state.value == app.launch.MainInitializer.State.DONE && find(root, title) != null }
        // Past startup: nothing sends the app elsewhere later.
        runFrames(root, 3_000)
        assertTrue(visibleTexts(root).toString(), find(root, title) != null)
        return nav
    }

    private var title = ""

    /** Uploads a fresh PNG as [user] (the backend's admin, user 1, is trusted: released at once); its id. */
    private fun upload(title: String, user: Int = 1): Int {
        this.title = title
        return start.upload(backend, title, user)
    }
}
