/*
 * Drives the running app against its own backend to check the public page of user 2: the header
 * and items, the follow bell's subscription on the backend, and the report and block actions in
 * the page's more menu. Each test builds a RunningApp and opens the page through the home screen's
 * nav action. It then polls the screen, the backend's in-memory tables and the local ignore table
 * until the expected state appears.
 */
package com.ixrito.app.ui.feature.publicuser

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import backend.Backend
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
import start.tap

/** The public page of a user, opened by the home screen's action: header, their items, follow, report, block. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class PublicUserJobsTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * backend loaded from the same data file.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    /**
     * Runs after every test, whether it passed or failed, so no backend outlives its test.
     */
    @After
    fun stop() = backend.stop()

    /** Opens user [id]'s page as the home screen does (avatar or name of a card). */
    private fun RunningApp.openUser(id: Int) {
        // Uses the home fragment's action, so home must be the current destination when this runs.
        // The id goes in the "userId" argument.
        nav.navigate(R.id.action_nav_home_fragment_to_publicProfileFragment, Bundle().apply { putInt("userId", id) })
        // The destination changes only after frames run, so it is polled rather than checked once.
        waitFor("public page") { nav.currentDestination?.id == R.id.nav_public_profile_fragment }
    }

    @Test
    fun publicPageShowsTheUsersHeaderAndTheirItems() {
        val app = RunningApp(backend)
        // Mia (user 2) is trusted: her upload is released at once.
        app.upload(2, "Sunflower field")
        app.openUser(2)
        app.waitFor("header and the new item") { find(app.root, "Mia") != null && find(app.root, "Sunflower field") != null }
        // Checked once with no wait, because the wait above has already seen the page loaded.
        assertTrue(find(app.root, "Cats first") != null)
        // The admin's items are not hers.
        app.waitFor("Waterfall not listed") { find(app.root, "Waterfall") == null }
    }

    @Test
    fun followingAUserSubscribesOnTheBackendAndAgainEndsIt() {
        // The permission is granted on the application before the app starts, so tapping the bell
        // runs with it already held.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val app = RunningApp(backend)
        // Sets login.subscribe to false and keeps the other Remote Config values. With the default
        // value, following needs an e-mail account, as the tag page test shows.
        app.remoteConfig("login" to "{\"subscribe\":false}")
        app.openUser(2)
        app.waitForText("Mia")
        tap(find(app.root, "btn_notification"))
        // The backend stores the follow as a (follower, followed) pair in userSubs, with the app's
        // own user as the follower.
        app.waitFor("backend subscription") { app.subscriptions("userSubs").contains(app.userId to 2) }
        // A second tap on the same bell must remove that pair again.
        tap(find(app.root, "btn_notification"))
        app.waitFor("subscription ended") { !app.subscriptions("userSubs").contains(app.userId to 2) }
    }

    /** Picks [title] from the public page's "more" menu (a popup at the button). */
    private fun RunningApp.pickFromMoreMenu(title: String) {
        // The menu opens in a popup window outside root, so it is reached through Robolectric's
        // latest popup window.
        tap(find(root, "btn_more"))
        var list: ListView? = null
        // The popup may not exist on the first frames, so each poll searches its content view
        // again, and list stays null until a ListView is found.
        waitFor("more menu") { list = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow?.contentView?.let(::listIn); list != null }
        val adapter = list!!.adapter
        // Rows are matched by title. If no row has that title, first throws and the test fails.
        val position = (0 until adapter.count).first { (adapter.getItem(it) as MenuItem).title.toString() == title }
        list!!.performItemClick(null, position, adapter.getItemId(position))
    }

    /**
     * Depth-first: returns v if it is a ListView, otherwise the first ListView found among its
     * children in order, or null.
     */
    private fun listIn(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /**
     * Reads the local ignore table through the app's generated component and blocks on the
     * suspending DAO call. A count of 1 means the block was stored once.
     */
    private fun ignoredCount(id: Int) = runBlocking {
        (ApplicationProvider.getApplicationContext<Application>().generatedComponent() as AppComponent.ApplicationComponentImpl)
            .localDatabaseProvider.get().ignoreDao.countByUserId(id)
    }

    @Test
    fun reportingAUserFilesTheReportAndBlocksThem() {
        val app = RunningApp(backend)
        app.openUser(2)
        app.waitForText("Mia")
        app.pickFromMoreMenu("Report user")
        // The reason is picked inside the report dialog's own window. No confirmation tap follows.
        tap(find(app.dialogWith("Insults"), "Insults"))
        app.waitFor("report filed, user blocked, back home") {
            // All three must hold in the same poll: a report (app user, user 2, rule 2), one
            // ignore row for user 2, and home as the current screen again.
            app.reports().any { it == Triple(app.userId, 2, 2) } && ignoredCount(2) == 1 && app.nav.currentDestination?.id == R.id.nav_home_fragment
        }
    }

    @Test
    fun blockingAUserAfterConfirmingIgnoresThem() {
        val app = RunningApp(backend)
        app.openUser(2)
        app.waitForText("Mia")
        app.pickFromMoreMenu("Block user")
        // The block asks for confirmation first, and OK is tapped in that dialog's window.
        tap(find(app.dialogWith("OK"), "OK"))
        app.waitFor("user blocked, back home") { ignoredCount(2) == 1 && app.nav.currentDestination?.id == R.id.nav_home_fragment }
        // Checked after the block has finished: blocking alone must file no report.
        assertTrue(app.reports().isEmpty())
    }
}
