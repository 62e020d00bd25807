/*
 * Each test wires the app component to a local backend, activates its own Remote Config JSON, and
 * only then starts the home activity, running frames until the expected text appears. The teardown
 * clears the activated values so no ad setting reaches the next test. The stream test checks a
 * feed row, the main-trigger tests check the snackbar, the impression count read from the settings
 * repository, and the snackbar closing itself.
 */
package app.xad

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragment
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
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
import start.tap
import start.visibleTexts

/** Cross-promotion ads of Remote Config (xad_config) in the home feed and in the snackbar, their impressions kept in the xad table. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class XAdJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    /**
     * Builds one ad entry for xad_config; the trigger string decides where it may show, stream for
     * the feed and main for the snackbar, as the tests below use it.
     */
    private fun ad(trigger: String) =
        """{"packagename":"org.example.parrot","header":"Parrot Pro","body":"Talk back","positive":"Get it","trigger":"$trigger"}"""

    @Test
    fun aStreamAdShowsAsARowOfTheNewFeed() {
        start.appComponentOn(backend)
        // In XAdMergerTest, firstPosition 2 with repeatPosition 15 places ads at indices 2 and 18;
        // by the same rule, firstPosition 1 puts this ad at index 1, near the top of the tall
        // window.
        start.activateRemoteConfig(mapOf(
            "stream_config" to """{"xadConfig":{"enabled":true,"firstPosition":1,"repeatPosition":3}}""",
            "xad_config" to """{"maxImpressions":5,"ads":[${ad("stream")}]}"""))
        val root = start.startOnNewTab { find(it, "Parrot Pro") != null }.window.decorView
        assertTrue(visibleTexts(root).toString(), find(root, "Parrot Pro") != null)
        // Waterfall must still be there, so the ad row sits among the feed items rather than
        // replacing them.
        assertTrue(visibleTexts(root).toString(), find(root, "Waterfall") != null)
    }

    @Test
    fun aDueMainAdShowsInTheSnackbarAndCountsAnImpression() {
        val repository = start.appComponentOn(backend).settingsRepositoryProvider.get()
        // minSessions 0 and repeatAfterSessions 1 make the ad due in the first session, and a
        // timeout of 30 keeps the snackbar open through the checks below.
        start.activateRemoteConfig(mapOf("xad_config" to """{"timeout":30,"minSessions":0,"repeatAfterSessions":1,"ads":[${ad("main")}]}"""))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The action_new view showing up is taken as the sign that the home screen and its nav
        // host are built.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
        val home = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BaseFragment<*>
        // showXad is called directly on the nav host's primary fragment and must return true for
        // the due MAIN ad.
        assertTrue(home.showXad(XAdTrigger.MAIN))
        runFrames(root, 10_000) { find(root, "Parrot Pro") != null }
        assertTrue(visibleTexts(root).toString(), find(root, "Talk back") != null)
        // The impression is written off the main thread, so frames run until the xad table is
        // non-empty; exactly one impression is then expected for the one showing.
        runFrames(root, 5_000) { runBlocking { repository.xAds().first() }.isNotEmpty() }
        assertEquals(listOf("org.example.parrot" to 1), runBlocking { repository.xAds().first() }.map { it.packageName to it.impressions })
    }

    @Test
    fun aMainAdOnReturningFromADetailClosesByItselfAfterItsTimeout() {
        start.appComponentOn(backend)
        // A timeout of 1 lets the snackbar's self-closing be seen within the 15 s wait below.
        start.activateRemoteConfig(mapOf("xad_config" to """{"timeout":1,"minSessions":0,"repeatAfterSessions":1,"ads":[${ad("main")}]}"""))
        val activity = start.startOnNewTab { find(it, "Waterfall") != null }
        val root = activity.window.decorView
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController
        tap(find(root, "Waterfall"))
        runFrames(root, 20_000) { nav.currentDestination?.id == R.id.nav_detail_fragment && find(root, "Comments") != null }
        // Runs 3 s of frames on the detail screen before going back, so the ad checked below
        // appears after the return.
        runFrames(root, 3_000)
        nav.navigateUp()
        runFrames(root, 10_000) { find(root, "Parrot Pro") != null }
        assertTrue(visibleTexts(root).toString(), find(root, "Parrot Pro") != null)
        // The indefinite snackbar closes itself once its 1 s countdown has run out.
        runFrames(root, 15_000) { find(root, "Parrot Pro") == null }
        assertTrue(visibleTexts(root).toString(), find(root, "Parrot Pro") == null)
    }
}
