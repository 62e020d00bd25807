package com.ixrito.app

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** The app starts from its launcher activity; its home screen shows an item uploaded to the backend stand-in, and a tap opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class StartTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun homeShowsAnItemUploadedToTheBackend() {
        val root = startOnNewTab()
        assertTrue(visibleTexts(root).toString(), find(root, "Start test parrot") != null)
    }

    @Test
    fun tappingTheItemOpensItsDetail() {
        val root = startOnNewTab()
        // A touch on the card's title lands on the card.
        tap(find(root, "Start test parrot")!!)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController
        runFrames(root, 20_000) { nav.currentDestination?.id == R.id.nav_detail_fragment && find(root, "Start test parrot") != null }
        assertEquals(R.id.nav_detail_fragment, nav.currentDestination?.id)
        assertTrue(visibleTexts(root).toString(), find(root, "Start test parrot") != null)
    }

    private lateinit var activity: HomeActivity

    /** Uploads an item, starts the app from its launcher activity and opens the New tab, where the newest items are. */
    private fun startOnNewTab(): View {
        upload("Start test parrot")
        // The app's startup initializer, and its server setting pointed at this backend.
        start.appComponentOn(backend)
        activity = start.startOnNewTab { find(it, "Start test parrot") != null }
        return activity.window.decorView
    }

    /** Uploads a fresh PNG as the backend's admin (user 1, trusted, so the item is released at once). */
    private fun upload(title: String) = start.upload(backend, title)
}
