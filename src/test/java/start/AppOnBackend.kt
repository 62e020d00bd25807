package start

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.billing.UserUtil
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import com.ixrito.app.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The real Application started as the app starts it, its singleton component, with the server host set to [backend]. */
fun appComponentOn(backend: Backend): AppComponent.ApplicationComponentImpl {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Robolectric runs no manifest ContentProvider (and androidx.startup would run it once a JVM): the app's startup initializer runs here.
    com.ixrito.app.launch.AppInitializer().create(app)
    // Read when the component builds its Retrofit. Prefs load asynchronously: a load of the old value still
    // under way may land after this write, and the reload the write starts puts the new value back.
    runBlocking { AppPrefs.serverHost.setAsync(backend.baseUrl()) }
    Thread.sleep(100)
    while (AppPrefs.serverHost.value != backend.baseUrl()) Thread.sleep(10)
    return app.generatedComponent() as AppComponent.ApplicationComponentImpl
}

/** Uploads a small PNG titled [title] as [user] (the seed's admin, user 1, is trusted: released at once); the new item's id. */
fun upload(backend: Backend, title: String, user: Int = 1): Int {
    val image = java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, title.hashCode()) }
    val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        .addFormDataPart("file", "upload.png", png.toRequestBody("image/png".toMediaType()))
        .addFormDataPart("body", "{\"title\":\"$title\"}")
        .build()
    val request = okhttp3.Request.Builder().url(backend.baseUrl() + "users/$user/uploads").header("userId", "$user").post(body).build()
    return okhttp3.OkHttpClient().newCall(request).execute().use {
        val text = it.body!!.string()
        org.junit.Assert.assertTrue(text, it.isSuccessful)
        com.google.gson.JsonParser.parseString(text).asJsonObject["itemId"].asInt
    }
}

/** The launcher activity started as the app starts it, its New tab opened with a tap and run until [shows] holds on its window. */
fun startOnNewTab(shows: (View) -> Boolean): com.ixrito.app.ui.feature.homeactivity.HomeActivity {
    val activity = org.robolectric.Robolectric.buildActivity(com.ixrito.app.ui.feature.homeactivity.HomeActivity::class.java).setup().get()
    val root = activity.window.decorView
    runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
    root.findViewById<View>(R.id.action_new).performClick()
    runFrames(root, 20_000) { shows(root) }
    return activity
}

/** Logs in as a user does, with the Profile tab's "Log in" (FirebaseUI's stand-in signs an e-mail account in, not verified yet). */
fun logIn(root: View) {
    root.findViewById<View>(R.id.action_profile).performClick()
    runFrames(root, 20_000) { find(root, "Log in") != null }
    tap(find(root, "Log in"))
    // Logged in as the app's pages see it: the account is loaded back from the app's cache into UserUtil.isTrustedLiveData.
    val trusted = UserUtil.isTrustedLiveData
    val watch = androidx.lifecycle.Observer<Boolean> { }
    trusted.observeForever(watch)
    runFrames(root, 20_000) { UserUtil.hasAccount() && trusted.value == true }
    org.junit.Assert.assertTrue("logged in", UserUtil.hasAccount() && trusted.value == true)
    trusted.removeObserver(watch)
}
