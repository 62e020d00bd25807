package com.ixrito.app.ui.feature.tag

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import start.find
import start.runFrames
import start.visibleTexts

/**
 * The app started from its launcher activity against [backend] (as StartTest starts it), up to its home screen;
 * then links open as a running app receives them (HomeActivity.onNewIntent) and the app's own nav actions run.
 * Shared by the tests of the tag, filter, search and public-user pages.
 */
class RunningApp(val backend: Backend) {
    private val http = OkHttpClient()
    private val controller = run {
        if (System.getProperty("start.log") == "true") org.robolectric.shadows.ShadowLog.stream = System.out
        start.appComponentOn(backend)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
    }
    val activity: HomeActivity = controller.get()
    val root: View = activity.window.decorView
    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController

    init {
        // Home is up and the app has its user on the backend.
        runFrames(root, 30_000) { root.findViewById<View>(R.id.action_new) != null && userId > 0 && app.billing.UserUtil.getUid() != null }
        if (!knowsUser(userId)) {
            // The prefs object and the sign-in stand-in outlive the previous test's app in this JVM, so the app holds
            // that backend's user id: its user is made on this backend as the app made it there (POST users).
            val id = call(Request.Builder().url(backend.baseUrl() + "users")
                .post(JsonObject().apply { addProperty("firebaseUserId", app.billing.UserUtil.getUid()); addProperty("firebaseAnonymousLogin", true) }
                    .toString().toRequestBody("application/json".toMediaType())).build())["userId"].asInt
            kotlinx.coroutines.runBlocking { app.prefs.AppPrefs.userId.setAsync(id) }
            runFrames(root, 5_000) { userId == id }
        }
        assertTrue("home with the app's user", root.findViewById<View>(R.id.action_new) != null && knowsUser(userId))
    }

    private fun knowsUser(id: Int) = http.newCall(Request.Builder().url(backend.baseUrl() + "users/$id/public").build()).execute().use { it.isSuccessful }

    /** The app's user on the backend. */
    val userId get() = app.prefs.AppPrefs.userId.value

    /** Opens [link] as a VIEW intent reaching the running app. */
    fun open(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName("com.ixrito.app", HomeActivity::class.java.name))
    }

    /** The events [model] sends its screen, from now on. */
    fun <T : Enum<*>> eventsOf(model: app.base.BaseViewModel<T>): List<T?> = mutableListOf<T?>().also { seen ->
        activity.lifecycleScope.launch { model.uiEvents.collect { seen += it.peek() } }
    }

    /** The window of the dialog or sheet the app shows, once it shows one with [text]. */
    fun dialogWith(text: String): View {
        var found: View? = null
        waitFor("dialog with '$text'") {
            found = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
                .firstOrNull { find(it, text) != null }
            found != null
        }
        return found!!
    }

    /** Sets Remote Config values as the server would hand them over, keeping the others. */
    fun remoteConfig(vararg values: Pair<String, String>) {
        val rc = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        rc.setDefaultsAsync(rc.all.mapValues { it.value.asString() as Any } + values)
        waitFor("Remote Config set") { values.all { (k, v) -> rc.getString(k) == v } }
    }

    /** Runs frames until [done], failing with the screen's texts after [ms]. */
    fun waitFor(what: String, ms: Long = 20_000, done: () -> Boolean) {
        runFrames(root, ms, done)
        assertTrue("$what; screen shows ${visibleTexts(root)}", done())
    }

    fun waitForText(text: String) = waitFor("'$text' shown") { find(root, text) != null }

    /** The fragment the main nav host shows. */
    val screen: Fragment get() = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Uploads a fresh image ([format] png or gif) titled [title] as [user] (1 = admin, 2 = Mia: trusted, released at once); returns the item's JSON. */
    fun upload(user: Int, title: String, format: String = "png"): JsonObject {
        val img = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, title.hashCode()); setRGB(1, 0, System.nanoTime().toInt()) }
        val png = ByteArrayOutputStream().also { ImageIO.write(img, format, it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "upload.$format", png.toRequestBody("image/$format".toMediaType()))
            .addFormDataPart("body", JsonObject().apply { addProperty("title", title) }.toString())
            .build()
        val id = call(Request.Builder().url(backend.baseUrl() + "users/$user/uploads").header("userId", "$user").post(body).build())["itemId"].asInt
        return call(Request.Builder().url(backend.baseUrl() + "items/$id").build())["items"].asJsonArray[0].asJsonObject
    }

    /** A backend answer as JSON. */
    fun call(request: Request): JsonObject = http.newCall(request).execute().use {
        val text = it.body!!.string()
        assertTrue(text, it.isSuccessful)
        JsonParser.parseString(text).asJsonObject
    }

    /** The (user, target) pairs of one of the backend's subscription tables ("tagSubs", "userSubs"). */
    fun subscriptions(table: String): List<Pair<Int, Int>> {
        val store = Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(backend)
        val links = store.javaClass.getDeclaredField(table).apply { isAccessible = true }.get(store) as Map<*, *>
        return links.values.map { l -> field(l!!, "user") to field(l, "target") }
    }

    /** The backend's reports as (reporting user, reported user, rule). */
    fun reports(): List<Triple<Int, Int, Int>> {
        val store = Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(backend)
        val reports = store.javaClass.getDeclaredField("reports").apply { isAccessible = true }.get(store) as Map<*, *>
        return reports.values.map { r -> Triple(field(r!!, "userId"), field(r, "reportedUserId"), field(r, "ruleId")) }
    }

    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.getInt(o)
}
