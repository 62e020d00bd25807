/*
 * Exercises the general and admin settings entries from app start. open boots HomeActivity against
 * a Backend and signs the user up again if the backend does not know it. For admin tests it raises
 * the user through the backend's admin API, then refreshes the account and navigates to the
 * requested preference screen. Tests click preferences or toolbar items and find dialogs with
 * dialogWith, which polls the shown DialogFragments for one holding a text. They then check
 * started intents, the backend's ratings list or Fresco's memory cache. stop activates an empty
 * Remote Config map before stopping the backend.
 */
package com.ixrito.app.ui.feature.preferences

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.billing.UserUtil
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import backend.Backend
import com.google.gson.JsonParser
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.visibleTexts

/** The general settings' own entries from the start: intro again, the about entries, feedback, and the admin's cache reset. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class SettingsJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    /**
     * One client shared by the test's own backend calls: call, known and ratings.
     */
    private val http = OkHttpClient()
    private lateinit var activity: HomeActivity
    private lateinit var root: View

    @After
    fun stop() {
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    @Test
    fun introAgainShowsTheOnboardingOnceMore() {
        val settings = open(R.xml.pref_general)
        // A single onboarding step titled Welcome back with a Next button, which the assertion
        // below looks for.
        start.activateRemoteConfig(mapOf("onboarding_app_dialog" to """{"dialogs":[{"type":"ONBOARDING_STEP","title":"Welcome back","primaryButton":"Next"}]}"""))
        // Onboarding is marked done, so the step found below follows the app_info click.
        runBlocking { AppPrefs.onboarded.setAsync(true) }
        settings.findPreference<Preference>("app_info")!!.performClick()
        // dialogWith waits up to 10 seconds and fails with the screen's visible texts.
        assertTrue(find(dialogWith("Welcome back"), "Next") != null)
    }

    @Test
    fun aboutEntriesMailSupportListOtherAppsTellTheVersionAndInvite() {
        val settings = open(R.xml.pref_general)
        settings.findPreference<Preference>("about_email")!!.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        // The mail intent arrives wrapped in a chooser; the support address is accepted either in
        // EXTRA_EMAIL or in the inner intent's data string.
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val message = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(message.toString(), message.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains(RemoteConfig.supportMail) || message.dataString!!.contains(RemoteConfig.supportMail))

        settings.findPreference<Preference>("about_apps")!!.performClick()
        val apps = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, apps.action)
        assertEquals(RemoteConfig.otherApps, apps.dataString)

        // The expected title is built from the installed package's versionName, as "Version " plus
        // that name.
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals("Version $version", settings.findPreference<Preference>("about_version")!!.title.toString())

        // the invite dialog of the app's Remote Config defaults
        settings.findPreference<Preference>("about_invite")!!.performClick()
        // Title and button come from the Remote Config defaults; the tap's share intent may start
        // only after some frames.
        start.tap(find(dialogWith("Invite your friends"), "Invite"))
        // peek leaves the intent in place, so the next line's nextStartedActivity still gets it.
        runFrames(root, 3_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun feedbackRatesAndReviewsAndAProblemReportReachesTheBackend() {
        open(R.xml.pref_general)
        val toolbar = root.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar)
        // Report a problem: the review sheet; its text goes to the backend.
        toolbar.menu.performIdentifierAction(R.id.action_report, 0)
        review(dialogWith(activity.getString(R.string.dialog_review_title)), "The upload button hides")
        // ratings() asserts a successful answer on each poll, so a backend error fails at once
        // rather than timing out.
        runFrames(root, 10_000) { ratings().contains("The upload button hides") }
        assertTrue(ratings(), ratings().contains("The upload button hides"))
        // the thanks of the app's Remote Config defaults
        start.tap(find(dialogWith("Your feedback was sent."), "OK"))

        // Send feedback: the rating snackbar; a rating goes to the backend and the review sheet follows.
        toolbar.menu.performIdentifierAction(R.id.action_feedback, 0)
        runFrames(root, 5_000) { root.findViewById<View>(R.id.rating_bar)?.isShown == true }
        // The rating is set on the bar in code; the backend must then list it.
        root.findViewById<RatingBar>(R.id.rating_bar).rating = 2f
        // The rating is matched in the JSON body as the float 2.0.
        runFrames(root, 10_000) { ratings().contains("\"rating\":2.0") }
        assertTrue(ratings(), ratings().contains("\"rating\":2.0"))
        review(dialogWith(activity.getString(R.string.dialog_review_title)), "Too many cats")
        runFrames(root, 10_000) { ratings().contains("Too many cats") }
        assertTrue(ratings(), ratings().contains("Too many cats"))
    }

    @Test
    fun theAdminsFileServerEntryClearsTheImageCache() {
        val settings = open(R.xml.pref_admin, admin = true)
        // Fresco's global pipeline, the one the app's images go through.
        val pipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
        val uri = android.net.Uri.parse(backend.baseUrl() + "media/i1")
        // The key is derived with the pipeline's own key factory from a request for the same URI,
        // so isInBitmapMemoryCache finds the entry.
        val key = pipeline.cacheKeyFactory.getBitmapCacheKey(com.facebook.imagepipeline.request.ImageRequest.fromUri(uri), null)
        // A 4x4 bitmap is cached under that key; its releaser recycles it once the reference is
        // closed.
        pipeline.bitmapMemoryCache.cache(key, com.facebook.common.references.CloseableReference.of(
            com.facebook.imagepipeline.image.CloseableStaticBitmap.of(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), { it.recycle() },
                com.facebook.imagepipeline.image.ImmutableQualityInfo.FULL_QUALITY, 0)))
        // The cache must hold the entry before the clear, or the wait below would prove nothing.
        assertTrue(pipeline.isInBitmapMemoryCache(uri))
        settings.findPreference<Preference>("admin_fileserver")!!.performClick()
        // The admin dialog's clear-cache button.
        start.tap(find(dialogWith(activity.getString(R.string.dialog_admin_fileserver)), activity.getString(R.string.dialog_admin_clear_cache)))
        runFrames(root, 3_000) { !pipeline.isInBitmapMemoryCache(uri) }
        assertTrue(!pipeline.isInBitmapMemoryCache(uri))
    }

    // --- the app

    /** Starts the app, lets home open the settings screen ([layout]: general, or the admin's as the admin screen opens them). */
    private fun open(layout: Int, admin: Boolean = false): PreferenceFragment {
        val component = start.appComponentOn(backend)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        root = activity.window.decorView
        // Waits for home's layout, an assigned user id and a Firebase uid.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null && AppPrefs.userId.value > 0 && UserUtil.getUid() != null }
        // The app's user id outlives the previous test's backend in this JVM: the app signs its user up again, as when the server does not know it.
        if (!known(AppPrefs.userId.value)) start.signUpAgain(component)
        // From here on the backend knows the app's user.
        assertTrue(known(AppPrefs.userId.value))
        // User 1 patches this user's level through the admin API; the assertion after the refresh
        // checks the app now sees an admin.
        if (admin) call(Request.Builder().url(backend.baseUrl() + "admin/1/users/${AppPrefs.userId.value}").header("userId", "1")
            .patch("{\"level\":\"2\"}".toRequestBody("application/json".toMediaType())).build())
        runBlocking { activity.accountManager.updateUser() }
        // This checks both cases, so a non-admin open must see isAdmin false.
        assertEquals(admin, UserUtil.isAdmin())
        val host = activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment
        if (layout == R.xml.pref_general) (host.childFragmentManager.primaryNavigationFragment as HomeFragment).getBaseViewModel().showSettings()
        else {
            // The admin screen's toolbar opens the admin settings.
            (host.childFragmentManager.primaryNavigationFragment as HomeFragment).getBaseViewModel().showAdmin()
            // The admin destination and its navigation rail must be shown before its toolbar is
            // searched.
            runFrames(root, 10_000) { host.navController.currentDestination?.id == R.id.nav_admin && root.findViewById<View>(R.id.navigation_rail) != null }
            // toolbarIn takes the first MaterialToolbar in a depth-first walk of the admin
            // fragment's view.
            val admin = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            toolbarIn(admin)!!.menu.performIdentifierAction(R.id.admin_settings, 0)
        }
        // The same wait for a shown PreferenceFragment as in the other settings tests.
        runFrames(root, 10_000) { (host.childFragmentManager.primaryNavigationFragment as? PreferenceFragment)?.view != null }
        runFrames(root, 1_000)
        return host.childFragmentManager.primaryNavigationFragment as PreferenceFragment
    }

    /** The window of the dialog or sheet the app shows, once it shows one with [text]. */
    private fun dialogWith(text: String): View {
        var found: View? = null
        runFrames(root, 10_000) {
            // Fragments are gathered three levels deep: the activity's, their children and
            // grandchildren. Only DialogFragments with a showing dialog count, and the first
            // window containing the text is kept.
            found = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
                .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
                .firstOrNull { find(it, text) != null }
            found != null
        }
        // On a timeout the message names the text and lists what the main window shows.
        assertTrue("dialog with '$text'; screen shows ${visibleTexts(root)}", found != null)
        return found!!
    }

    /** Writes [text] into the review sheet and sends it. */
    private fun review(sheet: View, text: String) {
        // Waits until the sheet has an EditText, then writes the text and runs frames before
        // tapping the send button.
        runFrames(root, 5_000) { editIn(sheet) != null }
        editIn(sheet)!!.setText(text)
        runFrames(root, 500)
        start.tap(find(sheet, activity.getString(R.string.dialog_review_cta)))
    }

    /**
     * Depth-first with the view itself checked first; null when no toolbar is found.
     */
    private fun toolbarIn(v: View): com.google.android.material.appbar.MaterialToolbar? = v as? com.google.android.material.appbar.MaterialToolbar
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbarIn(g.getChildAt(it)) } }

    /**
     * Same walk as toolbarIn, returning the first EditText.
     */
    private fun editIn(v: View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editIn(g.getChildAt(it)) } }

    // --- the backend

    private fun call(request: Request) = http.newCall(request).execute().use { val body = it.body!!.string(); assertTrue(body, it.isSuccessful); body }
    /**
     * True only for a 2xx answer; unlike call it asserts nothing, so open can branch on it.
     */
    private fun known(user: Int) = http.newCall(Request.Builder().url(backend.baseUrl() + "users/$user/public").build()).execute().use { it.isSuccessful }
    /** The app ratings and reviews as the backend's admin (user 1) lists them. */
    private fun ratings() = call(Request.Builder().url(backend.baseUrl() + "admin/1/users/ratings?offset=0&amount=20").header("userId", "1").build())
}
