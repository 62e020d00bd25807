package com.ixrito.app.ui.feature.home.profile

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.prefs.AppPrefs
import app.user.CachedUser
import app.cache.Resource
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.AppComponent
import com.ixrito.app.R
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account's rules through the app component (UserUtil, UserLoader, AuthTokenKeeper) and the profile's view models
 * (HomeProfileViewModel, PreferenceViewModel) against the backend stand-in: refresh, code 14, logout, token, name,
 * status and avatar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AccountRulesTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val component = start.appComponentOn(backend).also { freshInstall(); remoteConfigDefaults() }

    /** The app's own Remote Config defaults back (as its start sets them), for the tests after this one in the JVM. */
    @After
    fun stop() {
        backend.stop()
        remoteConfigDefaults()
    }

    /** Runs [block] off the main thread while the main looper turns (Firebase Auth's stand-in answers there). */
    private fun <T> await(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        return runBlocking { job.await() }
    }

    private fun until(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    private fun <T> LiveData<T>.watched(): LiveData<T> = also { it.observeForever { } }

    private fun user(id: Int) = Request.Builder().url(backend.baseUrl() + "users/$id").header("userId", "$id").build()
        .let { OkHttpClient().newCall(it).execute().use { r -> JSONObject(r.body!!.string()) } }

    private fun viewModels() = AppComponent.ViewModelCImpl(component, AppComponent.ActivityRetainedCImpl(component), SavedStateHandle(), RetainedLifecycleImpl())

    /** Signed in anonymously with a server user, then (as FirebaseUI would leave it) a verified account. */
    private fun signedIn(): Int {
        await { component.userSession().initUser() }
        val id = AppPrefs.userId.value
        assertTrue(id > 0)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        await { CachedUser(uid, "google.com", "ann@example.com", false, true, "Ann", null).saveToCache() }
        val signedIn = app.billing.UserUtil.isTrustedLiveData.watched()
        until { signedIn.value == true }
        return id
    }

    @Test
    fun refreshUpdatesTheUserAndRecreatesOneTheBackendNoLongerKnows() {
        await { component.userSession().initUser() }
        val id = AppPrefs.userId.value
        assertEquals("user$id", user(id).getString("userName"))
        // user refresh: PATCH users/{id} keeps the id
        assertEquals(id, await { component.accountRepositoryProvider.get().loadUserResult() }.userId)

        // code 14 (USER_DOES_NOT_EXIST): the id is dropped and POST users answers for this device
        await { AppPrefs.userId.setAsync(4711) }
        await { component.userSession().updateUser() }
        assertEquals(id, AppPrefs.userId.value)
    }

    @Test
    fun logoutSignsInAnewAnonymouslyAndKeepsAServerUser() {
        await { component.userSession().initUser() }
        val oldUid = FirebaseAuth.getInstance().currentUser!!.uid
        var done = false
        component.userSession().signOut(Robolectric.buildActivity(Activity::class.java).setup().get()) { done = true }
        until { done && AppPrefs.userId.value > 0 && FirebaseAuth.getInstance().currentUser != null }
        assertTrue(done)
        val now = FirebaseAuth.getInstance().currentUser!!
        assertTrue(now.isAnonymous)
        assertNotEquals(oldUid, now.uid)
        assertTrue(AppPrefs.userId.value > 0)
    }

    @Test
    fun authTokenIsFetchedForTheSignedInUserOnlyWhenRemoteConfigEnablesIt() {
        await { component.userSession().initUser() }
        val keeper = component.authTokenStoreProvider.get()
        assertNull(await { keeper.requestToken(forceRefresh = true) })
        remoteConfigDefaults("auth_token_enabled" to "true")
        assertNotNull(await { keeper.requestToken(forceRefresh = true) })
        assertTrue(!keeper.needsRefresh())
    }

    @Test
    fun changedNameAndStatusShowInTheOwnProfileAndATakenNameIsRefused() {
        val id = signedIn()
        val models = viewModels()
        val prefs = models.preferenceViewModelProvider.get()
        prefs.updateUserName("Parrot fan")
        prefs.updateUserMessage("Hello from the test")
        until { user(id).getString("statusText") == "Hello from the test" && user(id).getString("userName") == "Parrot fan" }

        // what the own profile shows: its repository's user, refreshed from the backend
        val shown = await { component.profileRepositoryProvider.get().getUser(id).first { it.status == Resource.Status.SUCCESS }.data }
        assertEquals("Parrot fan", shown?.userName)
        assertEquals("Hello from the test", shown?.statusText)

        // user 1 of the seed data is called admin: the backend answers 409 and the name stays
        prefs.updateUserName(user(1).getString("userName"))
        until(2_000) { false }
        assertEquals("Parrot fan", user(id).getString("userName"))
    }

    /**
     * Through the profile's repository: HomeProfileViewModel's own avatar upload prefetches the image into Fresco, whose
     * native code ends this JVM host (README; the app's start selects the non-native pipeline, which this test runs without).
     */
    @Test
    fun pickedAvatarIsUploadedWithProgress() {
        val id = signedIn()
        val before = user(id).getString("avatarUrl")
        val png = File.createTempFile("avatar", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB).apply { setRGB(2, 2, 0xff0000) }, "png", png)
        val progress = mutableListOf<String>()
        val answer = await { component.profileRepositoryProvider.get().uploadAvatar(Uri.fromFile(png)) { progress += it } }
        val url = (answer as ApiSuccessResponse<*>).body.let { it as com.ixrito.core.data.network.user.model.AvatarResult }.url
        assertNotEquals(before, url)
        assertEquals(url, user(id).getString("avatarUrl"))
        assertEquals("100%", progress.last())
    }
}
