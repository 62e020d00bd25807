package com.ixrito.app.ui.feature.tag

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.billing.UserUtil
import backend.Backend
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.ixrito.app.R
import app.tag.TagDialogType
import java.nio.file.Paths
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

/** The tag page from a tag link reaching the running app: header, the tag's items, share, follow, content filter sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class TagJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    /** Uploads an item with a new hashtag (the backend makes it a tag) and opens that tag's link; returns the tag id. */
    private fun RunningApp.openNewTag(title: String): Int {
        val tagId = upload(1, title)["tags"].asJsonArray[0].asJsonObject["id"].asInt
        open("https://ixrito.example.com/tag/$tagId")
        waitFor("tag page with its item") { nav.currentDestination?.id == R.id.nav_tag_fragment && find(root, title) != null }
        return tagId
    }

    private fun toolbar(v: View): MaterialToolbar? = v as? MaterialToolbar
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }

    @Test
    fun tagLinkShowsHeaderAndItemsOfTheTagAndSharesItsLink() {
        val app = RunningApp(backend)
        val tagId = app.openNewTag("Parrot on a perch #parrots")
        app.waitForText("Parrots")
        assertTrue(visibleTexts(app.root).toString(), find(app.root, "1 posts") != null)
        // Items of other tags are not listed.
        app.waitFor("Sleepy cat #cats not listed") { find(app.root, "Sleepy cat #cats") == null }

        toolbar(app.root)!!.menu.performIdentifierAction(R.id.action_share, 0)
        var shared: Intent? = null
        app.waitFor("share chooser started") { shared != null || shadowOf(app.activity).nextStartedActivity?.also { shared = it } != null }
        val text = (shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: shared!!).getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text, text!!.contains("ixrito.example.com/tag/$tagId"))
    }

    @Test
    fun followingATagAsksAnAnonymousUserToSignInFirst() {
        val app = RunningApp(backend)
        val tagId = app.openNewTag("Macaw #macaws")
        val events = app.eventsOf((app.screen as TagFragment).getBaseViewModel())
        app.waitForText("Follow")
        tap(find(app.root, "Follow"))
        // Remote Config's default login.subscribe: following needs an e-mail account; the screen starts the login
        // (FirebaseUI's stand-in logs an e-mail account in), and follows nothing.
        app.waitFor("login asked for") { TagDialogType.LOGIN in events }
        app.waitFor("logged in") { UserUtil.hasAccount() }
        app.waitForText("Follow")
        assertTrue(app.subscriptions("tagSubs").none { it.second == tagId })
    }

    @Test
    fun contentFilterSheetNarrowsTheTagsItems() {
        val app = RunningApp(backend)
        app.openNewTag("Still heron #herons")
        // A GIF under the same tag (type 2: the filter sheet's type "GIFs", filter 3).
        app.upload(1, "Heron GIF #herons", "gif").also { assertEquals(2, it["type"].asInt) }

        val filterButton = toolbar(app.root)!!.menu.findItem(R.id.action_filter).actionView!!.let { it as? MaterialButton ?: (it as ViewGroup).let { g -> findButton(g) } }
        filterButton!!.performClick()
        val sheet = app.dialogWith("GIFs")
        (find(sheet, "GIFs") as CheckBox).performClick()
        tap(find(sheet, "OK"))
        app.waitFor("only the tag's GIF listed") { find(app.root, "Heron GIF #herons") != null && find(app.root, "Still heron #herons") == null }
    }

    private fun findButton(g: ViewGroup): MaterialButton? = (0 until g.childCount).map { g.getChildAt(it) }
        .firstNotNullOfOrNull { it as? MaterialButton ?: (it as? ViewGroup)?.let(::findButton) }
}
