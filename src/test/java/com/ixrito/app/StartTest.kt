package com.ixrito.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.file.Paths
import java.time.Duration
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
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
        assertTrue(texts(root).toString(), shows(root, "Start test parrot"))
    }

    @Test
    fun tappingTheItemOpensItsDetail() {
        val root = startOnNewTab()
        // A touch on the card's title lands on the card.
        var card: View? = find(root, "Start test parrot")
        while (card != null && !card.isClickable) card = card.parent as? View
        card!!.performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController
        runUntil(root) { nav.currentDestination?.id == R.id.nav_detail_fragment && find(root, "Start test parrot") != null }
        assertEquals(R.id.nav_detail_fragment, nav.currentDestination?.id)
        assertTrue(texts(root).toString(), shows(root, "Start test parrot"))
    }

    private lateinit var activity: HomeActivity

    /** Uploads an item, starts the app from its launcher activity and opens the New tab, where the newest items are. */
    private fun startOnNewTab(): View {
        upload("Start test parrot")
        // The app's startup initializer, and its server setting pointed at this backend.
        start.appComponentOn(backend)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        runUntil(root) { root.findViewById<View>(R.id.action_new) != null }
        root.findViewById<View>(R.id.action_new).performClick()
        runUntil(root) { shows(root, "Start test parrot") }
        return root
    }

    private fun find(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text?.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main looper in real time, its clock advancing alongside and a frame asked for each turn, until [done] or 20 s. */
    private fun runUntil(root: View, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !done()) {
            root.invalidate()
            root.viewTreeObserver.dispatchOnPreDraw()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Uploads a fresh PNG as the backend's admin (user 1, trusted, so the item is released at once). */
    private fun upload(title: String) {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "parrot.png", png.toRequestBody("image/png".toMediaType()))
            .addFormDataPart("body", "{\"title\":\"$title\"}")
            .build()
        val request = Request.Builder().url(backend.baseUrl() + "users/1/uploads").header("userId", "1").post(body).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun shows(v: View, text: String): Boolean =
        v.isShown && ((v is TextView && v.text?.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) }))
}
