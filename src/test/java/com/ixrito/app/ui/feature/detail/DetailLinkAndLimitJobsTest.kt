package com.ixrito.app.ui.feature.detail

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MenuItem
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.R
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap

/** The item menu's copy link, and the limit dialog with its unlock paths, from the launcher activity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class DetailLinkAndLimitJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        DetailApp.closeRunning()
        backend.stop()
    }

    @Test
    fun copyLinkFromTheItemMenuPutsTheItemLinkOnTheClipboard() {
        val id = start.upload(backend, "Link parrot")
        val app = DetailApp(backend, "Link parrot")
        tap(app.holder().binding!!.includedHeader.actionButton)
        var list: ListView? = null
        app.waitFor { list = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow?.contentView?.let { viewIn<ListView>(it) }; list != null }
        val adapter = list!!.adapter
        val copy = (0 until adapter.count).first { (adapter.getItem(it) as MenuItem).title.toString() == "Copy link" }
        list!!.performItemClick(null, copy, adapter.getItemId(copy))
        val clipboard = app.controller.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        app.waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.contains("item/$id") == true }
    }

    @Test
    fun downloadPastTheDailyLimitShowsTheLimitDialogWhoseBuyPathEndsOnTheRefusedLicence() {
        start.upload(backend, "Limit parrot")
        val app = DetailApp(backend, "Limit parrot")
        reachDownloadLimit(app)
        val sheet = app.dialogWith("Download limit reached")
        val visited = mutableListOf<Int>()
        app.nav().addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        tap(find(sheet, "Go Premium and use the app without ads or limits"))
        // The buy screen opens and, the licence being refused, closes itself: the detail is on top again.
        app.waitFor { R.id.nav_buy_fragment in visited && app.nav().currentDestination?.id == R.id.nav_detail_fragment }
        assertFalse(sheet.isShown)
        assertEquals(1, app.downloads().requestCount)
    }

    @Test
    fun rewardedVideoThatNeverFillsUnlocksNothingAndTheDetailGoesOn() {
        start.upload(backend, "Reward parrot")
        val app = DetailApp(backend, "Reward parrot")
        reachDownloadLimit(app)
        val sheet = app.dialogWith("Download limit reached")
        // The sheet asked the ads SDK for a rewarded video, which never fills: the watch button stays off, its text telling so.
        runFrames(app.root, 3_000)
        val watch = listOf("Loading video…", "No video available right now").firstNotNullOf { find(sheet, it) }
        assertFalse(watch.isEnabled)
        tap(find(sheet, "Not now"))
        app.waitFor { !sheet.isShown }
        // Nothing was unlocked and nothing comes back by itself: the next download meets the limit again.
        runFrames(app.root, 2_000)
        assertTrue(app.shownDialogs().isEmpty())
        app.holder().download(app.root)
        app.dialogWith("Download limit reached")
        assertEquals(1, app.downloads().requestCount)
        assertEquals(R.id.nav_detail_fragment, app.nav().previousBackStackEntry?.destination?.id)
    }

    /**
     * One download a day (Remote Config), without a login: the first download goes, the second meets the limit. The sheet
     * shows its watch button as Remote Config's in_app_review says.
     */
    private fun reachDownloadLimit(app: DetailApp) {
        // The device's clock, which tells "today", shows the time the limit rows are stamped with.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val rc = FirebaseRemoteConfig.getInstance()
        rc.setDefaultsAsync(rc.all.mapValues { it.value.asString() } + mapOf("login" to "{\"download\":false}",
            "limits" to "{\"dailyDownloadLimit\":1}", "in_app_review" to "true"))
        app.waitFor { !RemoteConfig.login.download && RemoteConfig.limits.dailyDownloadLimit == 1 }
        app.holder().download(app.root)
        app.waitFor { app.downloads().requestCount == 1 }
        app.holder().download(app.root)
    }
}
