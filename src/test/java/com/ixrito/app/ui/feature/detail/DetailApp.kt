package com.ixrito.app.ui.feature.detail

import android.app.DownloadManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.billing.UserUtil
import app.ui.detail.DetailViewHolder
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.profile.freshInstall
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.find
import start.runFrames
import start.tap

/**
 * The app started from its launcher activity on [backend], the item [title] opened from the New tab: the detail's screen
 * for the tests of this package; first [logIn] from the Profile tab's "Log in" (an e-mail account, not verified yet).
 */
internal class DetailApp(private val backend: Backend, title: String, logIn: Boolean = false) {
    val controller = run {
        // As on a phone, the app's window is visible (Robolectric marks it so only when asked): Fresco's views load their images only then.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        start.appComponentOn(backend); freshInstall(); Robolectric.buildActivity(HomeActivity::class.java).setup()
    }
    val root: View = controller.get().window.decorView
    private val http = OkHttpClient()

    init {
        running = this
        waitFor { root.findViewById<View>(R.id.action_new) != null && UserUtil.getUserId() != -1 }
        if (logIn) start.logIn(root)
        root.findViewById<View>(R.id.action_new).performClick()
        waitFor { find(root, title) != null }
        tap(find(root, title))
        waitFor { nav().currentDestination?.id == R.id.nav_detail_fragment && runCatching { holder().item?.title == title && holder().binding != null }.getOrDefault(false) }
    }

    fun waitFor(done: () -> Boolean) {
        runFrames(root, 20_000, done)
        assertTrue("timed out", done())
    }

    fun nav() = (controller.get().supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController

    fun holder(): DetailViewHolder {
        val fragment = (controller.get().supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as DetailFragment
        val pager = viewIn<ViewPager2>(fragment.requireView())!!
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as DetailViewHolder
    }

    fun downloads() = shadowOf(controller.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    fun shownDialogs(): List<View> = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }

    fun dialogWith(text: String): View {
        var found: View? = null
        waitFor { found = shownDialogs().firstOrNull { find(it, text) != null }; found != null }
        return found!!
    }

    /** The backend's comments on item [id], over HTTP as any client. */
    fun comments(id: Int): List<JsonObject> = http.newCall(Request.Builder().url(backend.baseUrl() + "items/$id/comments").build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject["comments"].asJsonArray.map { c -> c.asJsonObject } }

    companion object {
        private var running: DetailApp? = null

        /**
         * Ends the activity of the app started last, at the end of a test: its views leave their window. Left attached, a
         * picture that arrives after the test still asks for a frame, which the next test's set-up draws on canvases
         * that Robolectric has dropped in between (NullPointerException: no object with nativeId).
         */
        fun closeRunning() {
            running?.controller?.pause()?.stop()?.destroy()
            running = null
        }
    }
}

internal inline fun <reified T : View> viewIn(v: View): T? = viewWhere(v) { it is T } as T?

internal fun viewWhere(v: View, wanted: (View) -> Boolean): View? = v.takeIf(wanted)
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewWhere(g.getChildAt(it), wanted) } }
