/*
 * Drives the whole app under Robolectric against a Backend loaded from stubs/backend/data.json.
 * Remote Config switches every mediation placement on, and the first test checks that feed, detail
 * and tab navigation still show the "Waterfall" item while the ad manager never reaches READY. A
 * second test builds a MaxMediation directly and walks canShowInterstitial through readiness, the
 * configured interval and a purchase. Remote Config values are activated per test and cleared in
 * stop(), so one test's values do not reach the next.
 */
package app.ads2

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import ads.AdState
import app.consent.ConsentManager
import backend.Backend
import com.ixrito.app.R
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** With every ad placement switched on and an ad SDK that never fills, the app shows its content and goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AdJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started Backend,
     * which stop() shuts down.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    @Test
    fun feedDetailAndTabSwitchShowTheirContentWithoutAds() {
        val component = start.appComponentOn(backend)
        // All five mediation flags and the feed's adConfig are switched on, so each screen visited
        // below runs with its ad placement active.
        start.activateRemoteConfig(mapOf(
            "mediation_main_enabled" to "true", "mediation_tabswitch_enabled" to "true", "mediation_details_enabled" to "true",
            "mediation_details_banner_enabled" to "true", "mediation_app_becomes_active_enabled" to "true",
            "stream_config" to """{"adConfig":{"enabled":true,"firstPosition":1,"repeatPosition":3}}"""))
        val activity = start.startOnNewTab { find(it, "Waterfall") != null }
        val root = activity.window.decorView
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController
        // The visible texts are the failure message, so a failed lookup shows what the screen held
        // instead.
        assertTrue(visibleTexts(root).toString(), find(root, "Waterfall") != null)

        tap(find(root, "Waterfall"))
        runFrames(root, 20_000) { nav.currentDestination?.id == R.id.nav_detail_fragment && find(root, "Waterfall") != null }
        assertEquals(R.id.nav_detail_fragment, nav.currentDestination?.id)
        nav.navigateUp()
        runFrames(root, 10_000) { nav.currentDestination?.id == R.id.nav_home_fragment && find(root, "Waterfall") != null }
        assertTrue(visibleTexts(root).toString(), find(root, "Waterfall") != null)

        // Clicking the discover action must leave the navigation on the home destination once the
        // following runFrames call returns.
        root.findViewById<View>(R.id.action_discover).performClick()
        runFrames(root, 5_000)
        assertEquals(R.id.nav_home_fragment, nav.currentDestination?.id)
        val mediation = component.adManagerProvider.get()
        // Since no ad ever fills, the state must not be READY, and showInterstitial must answer
        // false.
        assertNotEquals(AdState.READY, mediation.adState.value)
        assertFalse(mediation.showInterstitial(activity, "Main"))
    }

    @Test
    fun anInterstitialIsDueWhenOneIsReadyAndTheIntervalSinceTheLastHasPassed() {
        start.appComponentOn(backend)
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<com.ixrito.app.Application>()
        val mediation = ads.mediation.max.MaxMediation(app, ConsentManager())
        // The mediation is created before the interval is set, and the later change to 0 takes
        // effect on the same instance, so the interval is read at each canShowInterstitial call.
        start.activateRemoteConfig(mapOf("mediation_main_interval_in_seconds" to "60"))
        assertFalse(mediation.canShowInterstitial("Main"))
        mediation.adState.value = AdState.READY
        assertTrue(mediation.canShowInterstitial("Main"))
        // Recording an open starts the interval: with 60 seconds configured and no time passed,
        // the next interstitial is not yet due.
        mediation.recordInterstitialOpenTime()
        assertFalse(mediation.canShowInterstitial("Main"))
        start.activateRemoteConfig(mapOf("mediation_main_interval_in_seconds" to "0"))
        assertTrue(mediation.canShowInterstitial("Main"))
        // none after a purchase
        mediation.markPurchased()
        assertFalse(mediation.canShowInterstitial("Main"))
    }
}
