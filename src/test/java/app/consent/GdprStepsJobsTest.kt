/*
 * Runs HomeActivity from a fresh start with a four-step gdpr_dialog Remote Config. It checks
 * whether the app's own onboarding step shows, depending on whether UMP reports consent as
 * required; the required case comes from a UserMessagingPlatform shadow applied to one test. A
 * third test uses TCStringEncoder to build TCF strings of a given age and checks which
 * ConsentStatus ConsentManager reaches. startApp() sets the shared starting state, showing() finds
 * a shown dialog by its text, and Remote Config is cleared after each test.
 */
package app.consent

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import app.prefs.AppPrefs
import backend.Backend
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.iabtcf.encoder.TCStringEncoder
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.profile.freshInstall
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/**
 * The app's own GDPR steps (ConsentMediation, RC gdpr_dialog) from the start, when UMP says consent is required or not,
 * and the TCF expiry rule as ConsentManager applies it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class GdprStepsJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    /** UMP answering [status] at once; no form. */
    private class Ump(private val status: Int) : ConsentInformation {
        override fun getConsentStatus() = status
        override fun isConsentFormAvailable() = false
        override fun requestConsentInfoUpdate(
            activity: Activity, params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) { Handler(Looper.getMainLooper()).post { onSuccess.onConsentInfoUpdateSuccess() } }
        override fun reset() = Unit
    }

    /** Test code only: the UMP stand-in (consent not required) answers "required" instead. */
    @Implements(UserMessagingPlatform::class)
    class UmpRequiresConsent {
        companion object {
            @JvmStatic
            @Implementation
            fun getConsentInformation(context: Context): ConsentInformation = Ump(ConsentInformation.ConsentStatus.REQUIRED)
        }
    }

    /** Consent steps in ConsentStep order: onboarding, declined, banner, system; asked for at the app's start. */
    private val gdprDialog = """{"interval":3,"trigger":"start","dialogs":[
        {"id":"onboarding","title":"Ads pay for Ixrito","body":"We and our partners use your data for ads","primary":"Accept","secondary":"Choose"},
        {"id":"declined","title":"No personal ads","body":"You can change this in the settings","primary":"OK","secondary":"Choose"},
        {"id":"banner","title":"Ads pay for Ixrito","body":"Personal ads?","primary":"Accept","secondary":"Choose"},
        {"id":"system","title":"Ads settings","body":"Turn on personal ads","primary":"OK","secondary":"Settings"}]}"""

    /**
     * Only dialogs still showing count, so a dismissed step gives null. When several dialogs show
     * the text, the first match wins.
     */
    private fun showing(text: String): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && find(it.window!!.decorView, text) != null }

    private fun startApp(): View {
        start.appComponentOn(backend)
        freshInstall()
        start.activateRemoteConfig(mapOf("gdpr_dialog" to gdprDialog))
        // Both prefs start false, so any true read later was set during this start.
        runBlocking { AppPrefs.userPii.setAsync(false); AppPrefs.canStartGdprProcess.setAsync(false) }
        // setup() takes the activity through create, start and resume, so the consent flow at
        // start is under way when frames are run later.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return activity.window.decorView
    }

    @Test
    @Config(shadows = [UmpRequiresConsent::class], instrumentedPackages = ["com.google.android.ump"])
    fun consentRequiredRunsTheAppsOwnOnboardingStepAtTheStart() {
        val root = startApp()
        // no personalised-ads consent stored: the app's own first step (body and title change places for it)
        runFrames(root, 40_000) { showing("We and our partners use your data for ads") != null }
        val step = showing("We and our partners use your data for ads")
        // On failure, the message lists the texts of every shown dialog and of the home screen.
        assertNotNull(ShadowDialog.getShownDialogs().map { visibleTexts(it.window!!.decorView) }.toString() + " " + visibleTexts(root), step)
        assertFalse(AppPrefs.userPii.value)
        // While the step is shown, userPii is still false and canStartGdprProcess is true.
        assertTrue(AppPrefs.canStartGdprProcess.value)
        // accepting ends the process until the next session is due
        tap(find(step!!.window!!.decorView, "Accept"))
        // Accepting has to clear canStartGdprProcess, and the dialog must be gone as well.
        runFrames(root, 5_000) { !AppPrefs.canStartGdprProcess.value }
        assertFalse(AppPrefs.canStartGdprProcess.value)
        assertNull(showing("We and our partners use your data for ads"))
    }

    @Test
    fun consentNotRequiredRunsNoOwnStepAndTheAppGoesOn() {
        val root = startApp()
        runFrames(root, 30_000) { AppPrefs.userPii.value && root.findViewById<View>(R.id.action_new) != null }
        // Extra frames after the home screen appears give a late step time to show before the
        // asserts look for it.
        runFrames(root, 5_000)
        assertTrue(AppPrefs.userPii.value)
        assertFalse(AppPrefs.canStartGdprProcess.value)
        assertNull(showing("We and our partners use your data for ads"))
    }

    @Test
    fun anExpiredTcfConsentNoLongerCountsWhenConsentIsRequired() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).get().also {
            // This is the same manual setup as in ConsentManagerTest: the activity is built
            // without being created, so the startup initializer and analytics are set here.
            com.ixrito.app.launch.AppInitializer().create(it.application)
            it.analytics = (it.application as com.ixrito.app.Application).analytics
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        /** UMP says required; the stored TCF consent (purposes given) was last updated [monthsAgo]; what the app decides. */
        fun decide(monthsAgo: Long): ConsentStatus {
            // The start of the day monthsAgo months back, in the system zone, is used as both the
            // created and the lastUpdated time.
            val updated = LocalDate.now().minusMonths(monthsAgo).atStartOfDay(ZoneId.systemDefault()).toInstant()
            val tc = TCStringEncoder.newBuilder().version(2).created(updated).lastUpdated(updated)
                .cmpId(1).cmpVersion(1).consentLanguage("EN").vendorListVersion(1).tcfPolicyVersion(2).encode()
            // All four purposes are given, so only the TC string's age differs between the two
            // calls.
            prefs.edit().putString("IABTCF_TCString", tc).putString("IABTCF_PurposeConsents", "1111").commit()
            val manager = ConsentManager()
            manager.start(activity) {}
            ConsentManager::class.java.getDeclaredField("consentInformation").apply { isAccessible = true }
                .set(manager, Ump(ConsentInformation.ConsentStatus.REQUIRED))
            manager.resetConsent(activity)
            // The looper must be idled because Ump posts its success callback to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            return manager.consentStatusFlow.value
        }
        // A consent 11 months old still counts as ACCEPTED, while one 13 months old is DECLINED,
        // so the expiry falls between the two.
        assertEquals(ConsentStatus.ACCEPTED, decide(11))
        assertEquals(ConsentStatus.DECLINED, decide(13))
    }
}
