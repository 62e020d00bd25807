/*
 * Checks that the home shell's upload button follows the user's sign-in state. After the app
 * component is bound to a Backend and freshInstall resets the shared state, HomeActivity is
 * launched. The test waits for an anonymous server user, opens the profile's Uploads tab and finds
 * no button. signIn then caches a verified user, the button appears, and tapping it must move the
 * main navigation to the upload destination.
 */
package com.ixrito.app.ui.feature.home

import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.prefs.AppPrefs
import app.user.CachedUser
import backend.Backend
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.profile.freshInstall
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** The home shell's upload button, from the launcher activity: shown on the own Uploads tab of a signed-in user, it opens the upload screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class HomeUploadButtonTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun uploadButtonOnTheOwnUploadsTabOfASignedInUserOpensTheUploadScreen() {
        start.appComponentOn(backend)
        // Resets the Firebase Auth instance, the stored user id and the cached user, all of which
        // survive between tests in the JVM.
        freshInstall()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        // A userId above 0 means the anonymous sign-in has got a server user.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_profile) != null && AppPrefs.userId.value > 0 }
        root.findViewById<View>(R.id.action_profile).performClick()
        runFrames(root, 10_000) { find(root, "Uploads") != null }
        tap(find(root, "Uploads"))
        // Lets the tab settle, so that the absence checked below is not just a screen still
        // loading.
        runFrames(root, 3_000)
        // an anonymous user has no uploads tab content, and no button
        assertNull(visibleTexts(root).toString(), button(root))

        signIn()
        runFrames(root, 10_000) { button(root) != null }
        tap(button(root))
        val nav: NavController = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController
        runFrames(root, 10_000) { nav.currentDestination?.id == R.id.nav_upload_fragment }
        assertEquals(visibleTexts(root).toString(), R.id.nav_upload_fragment, nav.currentDestination?.id)
    }

    /**
     * Finds the view whose text is Upload, or gives null when that view is missing or not an
     * ExtendedFloatingActionButton.
     */
    private fun button(root: View) = find(root, "Upload") as? ExtendedFloatingActionButton

    /** What a sign-in through FirebaseUI leaves (its stand-in can only cancel): a verified, non-anonymous cached user. */
    private fun signIn() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Saves the user on an IO thread, because the Firebase Auth answers this call waits for
        // arrive on the main looper.
        val job = GlobalScope.async(Dispatchers.IO) {
            CachedUser(uid, "google.com", "ann@example.com", false, true, "Ann", null).saveToCache()
        }
        // Turns the main looper in 20 ms steps until the save finishes; blocking on the job here
        // alone would stall it.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        // The await rethrows any exception the save raised.
        runBlocking { job.await() }
    }
}
