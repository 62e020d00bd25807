package com.ixrito.app.ui.feature.admin

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import androidx.test.core.app.ApplicationProvider
import app.billing.UserUtil
import backend.Backend
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.ui.feature.tag.RunningApp
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.tap
import start.visibleTexts

/**
 * Moderating a user from their public page's "more" menu, as the app's user once the backend's admin (user 1) has given
 * it a staff level: upload ban (for a day, lifted, for good), make premium, make moderator. The seed's Newbie (user 4) is moderated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AdminUserModerationTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun anAdminBansUploadsAndMakesAUserPremiumAndModeratorFromTheirPage() {
        val app = RunningApp(backend)
        app.level(2)
        app.openUser(4)
        app.pick("Ban from uploading")
        // the level sheet is titled as an admin action, not as the language picker
        val levels = app.dialogWith("1 day")
        assertTrue(visibleTexts(levels).toString(), find(levels, "Admin action") != null && find(levels, "Language") == null)
        tap(find(levels, "1 day"))
        app.waitFor("banned for a day") { app.staffView(4).has("uploadBannedUntil") }
        app.pick("Ban from uploading")
        tap(find(app.dialogWith("Lift ban"), "Lift ban"))
        app.waitFor("ban lifted") { !app.staffView(4).has("uploadBannedUntil") }
        app.pick("Ban from uploading")
        tap(find(app.dialogWith("permanently"), "permanently"))
        app.waitFor("banned for good") { app.publicView(4)["uploadLevel"].asString == "2" }

        app.pick("Make premium")
        tap(find(app.dialogWith("Run USER_MAKE_PREMIUM?"), "OK"))
        app.waitFor("premium") { app.publicView(4)["level"].asString == "4" }
        app.pick("Make moderator")
        tap(find(app.dialogWith("Run USER_MAKE_MODERATOR?"), "OK"))
        app.waitFor("moderator") { app.publicView(4)["level"].asString == "1" }
    }

    @Test
    fun aUserGetsNoModerationItemsAModeratorSomeAndAnAdminAll() {
        val app = RunningApp(backend)
        val base = listOf("Report user", "Block user")
        // The app's user as this backend knows it (a level the app kept from an earlier test goes).
        runBlocking { app.activity.accountManager.updateUser() }
        app.openUser(4)
        assertEquals(base, app.menuTitles())
        app.level(1)
        assertEquals(base + listOf("Reset user name", "Ban from uploading"), app.menuTitles())
        app.level(2)
        assertEquals(base + listOf("Make premium", "Make moderator", "Reset user name", "Ban from uploading", "Ban user", "Unban user"), app.menuTitles())
    }

    // --- the app

    /** The backend's admin sets the app's user to [level]; the app's user update brings it in. */
    private fun RunningApp.level(level: Int) {
        call(Request.Builder().url(backend.baseUrl() + "admin/1/users/$userId").header("userId", "1")
            .patch("{\"level\":\"$level\"}".toRequestBody("application/json".toMediaType())).build())
        runBlocking { activity.accountManager.updateUser() }
        assertEquals(level == 2, UserUtil.isAdmin())
    }

    /** Opens user [id]'s page as the home screen does (avatar or name of a card). */
    private fun RunningApp.openUser(id: Int) {
        nav.navigate(R.id.action_nav_home_fragment_to_publicProfileFragment, Bundle().apply { putInt("userId", id) })
        waitFor("public page") { nav.currentDestination?.id == R.id.nav_public_profile_fragment }
        waitForText("Newbie")
    }

    private var lastPopup: PopupWindow? = null

    /** Opens the page's "more" menu (a popup at the button) and returns its list. */
    private fun RunningApp.openMenu(): ListView {
        tap(find(root, "btn_more"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it !== lastPopup && it.isShowing }
        waitFor("more menu") { popup()?.contentView?.let(::listIn) != null }
        lastPopup = popup()
        return listIn(lastPopup!!.contentView)!!
    }

    private fun RunningApp.menuTitles(): List<String> = openMenu().let { list ->
        (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title.toString() }.also { lastPopup?.dismiss() }
    }

    private fun RunningApp.pick(title: String) {
        val list = openMenu()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    private fun listIn(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    // --- the backend

    private fun RunningApp.publicView(id: Int) = call(Request.Builder().url(backend.baseUrl() + "users/$id/public").build())
    /** The user as staff see it (the backend's admin asking). */
    private fun RunningApp.staffView(id: Int) = call(Request.Builder().url(backend.baseUrl() + "users/$id").header("userId", "1").build())
}
