package com.ixrito.app.ui.feature.home.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.billing.UserUtil
import app.prefs.AppPrefs
import app.user.CachedUser
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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

/** The account and the own profile tab, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class ProfileJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun firstStartCreatesAnAnonymousUserWhoLogsInAndOut() {
        val root = startApp()
        val id = AppPrefs.userId.value
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertEquals("user$id", JSONObject(http("GET", "users/$id", id)).getString("userName"))

        openProfile(root)
        runFrames(root, 10_000) { find(root, "Log in") != null }
        tap(find(root, "Log in"))
        // FirebaseUI's stand-in signs the user in with an e-mail account of the same uid: the profile shows the account
        drawnFrames(root) { find(root, "Log in") == null && find(root, "user$id") != null }
        assertTrue(visibleTexts(root).toString(), find(root, "Log in") == null && find(root, "user$id") != null)
        assertEquals("${FirebaseAuth.getInstance().currentUser!!.uid}@example.com", UserUtil.getCachedUser()!!.email)
        assertEquals(id, AppPrefs.userId.value)
        // Edit profile (the user settings) names the account: its name, then its address
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        tap(find(root, "Edit profile"))
        runFrames(root, 10_000) { find(root, "Logged in as $uid\n$uid@example.com") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "Logged in as $uid\n$uid@example.com"))
        activity.onBackPressedDispatcher.onBackPressed()
        drawnFrames(root) { find(root, "Uploads") != null }
        tap(find(root, "Uploads"))
        drawnFrames(root) { find(root, "Upload") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "Upload"))

        // Log out: a finger held on the avatar (it has a size on the screen), confirmed; a new anonymous user and the logged-out profile
        longPress(root, avatar(root)!!)
        drawnFrames(root) { find(root, activity.getString(R.string.yes)) != null }
        tap(find(root, activity.getString(R.string.yes)))
        drawnFrames(root) { find(root, "Log in") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "Log in"))
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
    }

    @Test
    fun signedInProfileShowsTheUserHisBookmarksAndUploads() {
        val root = startApp()
        val id = AppPrefs.userId.value
        start.upload(backend, "My own parrot", id)
        val owl = start.upload(backend, "Bookmarked owl")
        http("POST", "users/$id/bookmarks", id, "{\"itemId\":$owl}".toRequestBody("application/json".toMediaType()))
        signIn()

        openProfile(root)
        drawnFrames(root) { find(root, "user$id") != null && find(root, "Bookmarked owl") != null && find(root, "Log in") == null }
        assertNotNull(visibleTexts(root).toString(), find(root, "user$id"))
        assertNotNull(visibleTexts(root).toString(), find(root, "Bookmarked owl"))
        assertTrue(find(root, "Log in") == null)

        // the user's own upload waits for review: its card shows that state instead of its title
        tap(find(root, "Uploads"))
        runFrames(root, 15_000) { find(root, "IN REVIEW") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "IN REVIEW"))

        // a tap on the Profile tab again reloads its pages: an upload sent since then is listed too
        start.upload(backend, "My second parrot", id)
        openProfile(root)
        runFrames(root, 15_000) { visibleTexts(root).count { it == "IN REVIEW" } == 2 }
        assertEquals(visibleTexts(root).toString(), 2, visibleTexts(root).count { it == "IN REVIEW" })
    }

    private lateinit var activity: HomeActivity

    private fun startApp(): View {
        start.appComponentOn(backend)
        freshInstall()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_profile) != null && AppPrefs.userId.value > 0 }
        assertTrue(AppPrefs.userId.value > 0)
        return root
    }

    /**
     * Runs the app until [done], drawing the screen each turn: the profile header's MotionLayout moves to the state of the
     * profile (logged out, logged in) as it draws, and the host draws no frames of its own.
     */
    private fun drawnFrames(root: View, done: () -> Boolean) = runFrames(root, 15_000) {
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        done()
    }

    private fun avatar(v: View): View? = if (v is com.ixrito.common.widget.CircularImageView && v.isShown) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { avatar(g.getChildAt(it)) } }

    /**
     * A finger held on [view], through the window: a fingertip (some 48dp across) laid on its top-left corner touches
     * the middle of the tip, 24dp in, so it reaches [view] only where [view] has a size a finger can find.
     */
    private fun longPress(root: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + 24 * view.resources.displayMetrics.density
        val y = at[1] + 24 * view.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        runFrames(root, 1_000)
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun openProfile(root: View) {
        root.findViewById<View>(R.id.action_profile).performClick()
        runFrames(root, 3_000)
    }

    /** What a sign-in through FirebaseUI and a verified e-mail leave: a verified, non-anonymous cached user. */
    private fun signIn() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val job = GlobalScope.async(Dispatchers.IO) {
            CachedUser(uid, "google.com", "ann@example.com", false, true, "Ann", null).saveToCache()
        }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        runBlocking { job.await() }
    }

    private fun http(method: String, path: String, userId: Int, body: RequestBody? = null): String {
        val request = Request.Builder().url(backend.baseUrl() + path).header("userId", "$userId").method(method, body).build()
        OkHttpClient().newCall(request).execute().use { val text = it.body!!.string(); assertTrue(text, it.isSuccessful); return text }
    }
}
