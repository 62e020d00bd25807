/*
 * Tests the upload view model's checks without a screen. Each test sets Remote Config values or
 * preferences, builds a new model from the app component wired to a local backend, and then drives
 * the model's LiveData. After that it advances the main looper until the expected state appears.
 * The component is built once per test instance, after a fresh-install reset and the default
 * Remote Config. The teardown restores those defaults so later tests in the same JVM start from
 * them.
 */
package com.ixrito.app.ui.feature.upload

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.prefs.AppPrefs
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.AppComponent
import com.ixrito.app.ui.feature.home.profile.freshInstall
import com.ixrito.app.ui.feature.home.profile.remoteConfigDefaults
import com.ixrito.app.ui.feature.upload.UploadViewModel.UploadState2
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The upload view model's checks (Remote Config size limit, login, ban), from the app component. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class UploadRulesTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    /**
     * Declared after backend because property initializers run in order, and appComponentOn needs
     * the started backend; freshInstall and remoteConfigDefaults then reset app state for this
     * test.
     */
    private val component = start.appComponentOn(backend).also { freshInstall(); remoteConfigDefaults() }

    /** The app's own Remote Config defaults back (as its start sets them), for the tests after this one in the JVM. */
    @After
    fun stop() {
        backend.stop()
        remoteConfigDefaults()
    }

    /**
     * Passes the overrides on unchanged through the vararg spread, so each test reads as setting
     * Remote Config.
     */
    private fun remoteConfig(vararg values: Pair<String, String>) = remoteConfigDefaults(*values)

    /**
     * Each turn runs the Robolectric main looper over 20 ms of emulated time and sleeps 20 ms of
     * real time, so both posted LiveData work and background threads can progress; on timeout it
     * returns quietly and the assertions that follow report the failure.
     */
    private fun until(ms: Long = 5_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    /**
     * Builds the view model through the generated Hilt component classes, with a fresh
     * SavedStateHandle and retained lifecycle, so each call gives a new UploadViewModel from the
     * same app component.
     */
    private fun model(): UploadViewModel = AppComponent.ViewModelCImpl(component, AppComponent.ActivityRetainedCImpl(component),
        SavedStateHandle(), RetainedLifecycleImpl()).uploadViewModelProvider.get()

    @Test
    fun fileAboveTheRemoteConfigSizeIsNotLoaded() {
        remoteConfig("upload_file_size" to "1")
        // setLength gives the file 2 * 1024 * 1024 = 2,097,152 bytes without writing content,
        // which is above the limit of 1 set just before.
        val big = File.createTempFile("big", ".mp4").apply { deleteOnExit(); RandomAccessFile(this, "rw").use { it.setLength(2L * 1024 * 1024) } }
        val model = model()
        val states = mutableListOf<UploadState2>()
        model.uploadState.observeForever { states += it }
        // An empty observer keeps the thumbnail LiveData active, so any work it drives while
        // observed still runs.
        model.thumbnail.observeForever { }
        model.selectedUri.value = Uri.fromFile(big)
        // Requiring more than two states keeps the wait from ending on an early IDLE; a run of
        // IDLE, LOAD_CONTENT and IDLE has three entries.
        until { model.selectedFileSize.value == 2L * 1024 * 1024 && states.last() == UploadState2.IDLE && states.size > 2 }
        assertTrue(states.toString(), UploadState2.LOAD_CONTENT in states)
        assertFalse(states.toString(), UploadState2.CONTENT_LOADED in states)
        assertEquals(UploadState2.IDLE, model.uploadState.value)
    }

    @Test
    fun uploadIsRefusedWithoutServerUserOrLoginWhenRemoteConfigAsksForIt() {
        remoteConfig("upload_logged_in" to "true")
        // The rules are accepted, so a refusal here can only come from the missing server user or
        // the login check.
        runBlocking { AppPrefs.acceptUploadRules.setAsync(true) }
        val picture = Uri.fromFile(File.createTempFile("pic", ".png").apply { deleteOnExit() })
        val model = model()
        // no server user yet
        model.startUpload()
        until { model.uploadState.value == UploadState2.ERROR }
        assertEquals(UploadState2.ERROR, model.uploadState.value)

        // a loaded picture and a server id, but only anonymous while upload_logged_in is set
        runBlocking { AppPrefs.userId.setAsync(5) }
        // The state is set directly instead of loading the file, so the empty temp picture only
        // gives selectedUri a value and the login check is what refuses.
        model.uploadState.value = UploadState2.CONTENT_LOADED
        model.selectedUri.value = picture
        model.startUpload()
        until { model.uploadState.value == UploadState2.ERROR }
        assertEquals(UploadState2.ERROR, model.uploadState.value)
    }

    @Test
    fun datedBanHidesTheUploadButtonUntilItEnds() {
        // 3_600_000 ms is one hour, so the ban ends an hour from now.
        runBlocking { AppPrefs.userBannedUntil.setAsync(System.currentTimeMillis() + 3_600_000) }
        val banned = model()
        // Observed so the derived value is computed and can be read after the wait.
        banned.showUploadButton.observeForever { }
        until { banned.banned.value == true }
        assertEquals(true, banned.banned.value)
        assertEquals(false, banned.showUploadButton.value)

        // The end date is now an hour in the past, and a new model is checked against it.
        runBlocking { AppPrefs.userBannedUntil.setAsync(System.currentTimeMillis() - 3_600_000) }
        val free = model()
        free.showUploadButton.observeForever { }
        until { free.banned.value == false }
        assertEquals(false, free.banned.value)
        assertEquals(true, free.showUploadButton.value)
    }
}
