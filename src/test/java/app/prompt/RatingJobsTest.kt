/*
 * Starts HomeActivity against the local backend with a rating config that makes the prompt due,
 * opens the prompt from the home fragment, sets two stars on its rating bar, and polls the
 * backend's admin ratings listing until that rating appears. Frames are driven by runFrames with
 * timeouts, because the UI and the network calls complete asynchronously.
 */
package app.prompt

import android.view.View
import android.widget.RatingBar
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragment
import app.prefs.AppPrefs
import backend.Backend
import kotlinx.coroutines.runBlocking
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.runFrames

/** The rating prompt on home: a rating given in its snackbar reaches the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class RatingJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        // Remote Config values are reset before the backend stops so that later tests in this JVM
        // do not inherit the rating config.
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    /** The app ratings as the backend's admin (user 1) lists them. */
    private fun ratings(): String = OkHttpClient().newCall(
        Request.Builder().url(backend.baseUrl() + "admin/1/users/ratings?offset=0&amount=20").header("userId", "1").build()
    ).execute().use { it.body!!.string() }

    private lateinit var component: com.ixrito.app.AppComponent.ApplicationComponentImpl

    @Test
    fun aLowRatingInTheRatingSnackbarIsSentToTheBackend() {
        component = start.appComponentOn(backend)
        // minSession 1 and repeat 1 make the prompt due from the first start on.
        start.activateRemoteConfig(mapOf("rating" to """{"trigger":"main","timeout":60,"successRate":4,"minSession":1,"repeat":1}"""))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The home screen counts as shown once its action_new view exists.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
        start.signUpAgain(component)
        val home = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BaseFragment<*>
        // not rated yet (the prefs' values outlive a test in this JVM)
        ratingShown = false
        runBlocking { AppPrefs.rated.setAsync(false) }
        assertTrue(home.showRating())
        runFrames(root, 5_000) { root.findViewById<View>(R.id.rating_bar)?.isShown == true }
        root.findViewById<RatingBar>(R.id.rating_bar).rating = 2f
        // The rating is sent asynchronously, so frames keep running until the admin listing
        // contains it or ten seconds pass; the assertion below reports the listing if it never
        // arrives.
        runFrames(root, 10_000) { ratings().contains("\"rating\":2.0") }
        assertTrue(ratings(), ratings().contains("\"rating\":2.0"))
    }
}
