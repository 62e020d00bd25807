/*
 * Runs the consent logic under Robolectric with a Backend from stubs/backend/data.json. The first
 * test checks that a full HomeActivity start ends with userPii true and the home screen shown. The
 * second test runs repeated MaxMediation starts over stored start counts, showing when a consent
 * session is due and how the stored interval changes. Remote Config is cleared after each test.
 */
package app.consent

import android.view.View
import ads.mediation.max.MaxMediation
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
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
import start.runFrames

/** Consent on start (UMP stand-in: not required) and the app's own consent sessions (RC gdpr_dialog interval). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class ConsentJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    @Test
    fun consentNotRequiredCountsAsAcceptedForPersonalisedAdsAndTheAppGoesOnToHome() {
        start.appComponentOn(backend)
        // userPii starts false, so the true checked below can only have been set during this
        // start.
        runBlocking { AppPrefs.userPii.setAsync(false) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        runFrames(root, 30_000) { AppPrefs.userPii.value && root.findViewById<View>(R.id.action_new) != null }
        assertTrue(AppPrefs.userPii.value)
        assertTrue(root.findViewById<View>(R.id.action_new).isShown)
    }

    @Test
    fun aConsentSessionIsDueEveryIntervalOfStartsAndTheIntervalGrowsEachTime() {
        // appComponentOn is called for its effect on the app; the returned component is dropped
        // and the Application is taken instead.
        val app = start.appComponentOn(backend).let { androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>() }
        /** A new app session (a new mediator) after [starts] starts, for a user without personalised ads; whether consent is then asked for. */
        fun session(starts: Long): Boolean {
            // Each session writes its start count and clears userPii and canStartGdprProcess
            // first, so the returned flag is set only by this onAppStarted call.
            runBlocking {
                AppPrefs.appStarts.setAsync(starts)
                AppPrefs.userPii.setAsync(false)
                AppPrefs.canStartGdprProcess.setAsync(false)
            }
            MaxMediation(app, ConsentManager()).onAppStarted()
            return AppPrefs.canStartGdprProcess.value
        }
        // Remote Config's interval is 3 by default
        assertEquals(listOf(true, false), listOf(session(3), session(5)))
        assertEquals(3, AppPrefs.gdprInterval.value.toInt())
        assertEquals(listOf(true, false, true), listOf(session(6), session(12), session(18)))
        assertEquals(27, AppPrefs.gdprInterval.value.toInt())
    }
}
