/*
 * Starts HomeActivity against a local Backend and drives two dialogs through the running UI. One
 * is an invite dialog whose text comes from a Remote Config value; the other is the review dialog,
 * whose text is typed in and submitted. runFrames advances the UI until a condition holds or its
 * time runs out, so each step waits for what the previous step produces. Each test sets up the
 * component with appComponentOn before HomeActivity is built and signs up again once home is
 * ready.
 */
package app.dialog2

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.home.HomeViewModel
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** Dialogs the app builds: the invite dialog of Remote Config, the review sheet that posts to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class ConfigDialogJobsTest {
    /**
     * Each test instance starts its own server on a free port.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        // Clears the Remote Config values a test activated, so later tests in the same JVM do not
        // see them.
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    /**
     * Root view of the last dialog still on screen, or null; the isShowing filter skips dialogs
     * already closed.
     */
    private fun dialogRoot(): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.lastOrNull()

    /**
     * Depth-first search for the first EditText under v, or null when there is none.
     */
    private fun editText(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    private lateinit var activity: HomeActivity

    private fun startHome(): View {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Waits up to 20 s for the new-item action to exist, taken as the sign that home is laid
        // out.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
        // Reads component, so the test must assign it before calling startHome.
        start.signUpAgain(component)
        return root
    }

    private lateinit var component: com.ixrito.app.AppComponent.ApplicationComponentImpl

    @Test
    fun theInviteButtonShowsTheInviteDialogOfRemoteConfigAndMarksTheUserInvited() {
        component = start.appComponentOn(backend)
        // Activated before home starts, so the invite dialog is built from this title, body and
        // button.
        start.activateRemoteConfig(mapOf("invite_dialog" to """{"title":"Bring a friend","body":"Share the fun","primaryButton":"Invite"}"""))
        val root = startHome()
        // Clears the invited flag so the final assertion shows that showing the invite set it.
        runBlocking { AppPrefs.invited.setAsync(false) }
        // Looks up the HomeFragment that is primary in the nav host so its view model can be
        // called the way the button calls it.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // the home app bar's invite button
        (home.getBaseViewModel() as HomeViewModel).showInvite(root)
        runFrames(root, 10_000) { dialogRoot()?.let { find(it, "Bring a friend") } != null }
        // On failure, the message lists the dialog's visible texts.
        assertTrue(dialogRoot()?.let { visibleTexts(it) }.toString(), dialogRoot()?.let { find(it, "Share the fun") } != null)
        assertTrue(AppPrefs.invited.value)
    }

    @Test
    fun aReviewWrittenInTheReviewSheetReachesTheBackend() {
        component = start.appComponentOn(backend)
        val root = startHome()
        activity.viewModel.showReviewDialogs()
        runFrames(root, 10_000) { dialogRoot()?.let { editText(it) } != null }
        editText(dialogRoot()!!)!!.setText("Lovely parrots")
        // Taps the button whose text is the dialog_review_cta string.
        tap(find(dialogRoot()!!, activity.getString(R.string.dialog_review_cta)))
        // Fetches the ratings stored by the server through its admin path as user 1; a lambda, so
        // each call reads fresh data.
        val ratings = { OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "admin/1/users/ratings").header("userId", "1").build()).execute().use { it.body!!.string() } }
        // Waits until the local rated flag is set and the review text has reached the server.
        runFrames(root, 10_000) { AppPrefs.rated.value && ratings().contains("Lovely parrots") }
        // Checks the exact review field in the response, not just the text appearing somewhere.
        assertTrue(ratings(), ratings().contains("\"review\":\"Lovely parrots\""))
        assertTrue(AppPrefs.rated.value)
    }
}
