/*
 * Tests ad selection and feed placement without a backend. mergeAds is fed Remote Config ads
 * together with stored impression and click records, and XAdMerger reads defaults set on
 * FirebaseRemoteConfig plus a click tracked through the settings repository. It then inserts
 * stream ads into a 40-item page in place.
 */
package app.xad

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XAdMergerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val analytics = Analytics(context)

    @Test
    fun mergeKeepsUnclickedAdsOfTheTriggerUnderTheImpressionLimit() {
        // Remote Config default maxImpressions is 2
        val rc = listOf(
            XAd(packageName = "a.one", trigger = XAdTrigger.MAIN),
            XAd(packageName = "a.two", trigger = XAdTrigger.MAIN),
            XAd(packageName = "a.three", trigger = XAdTrigger.MAIN),
            XAd(packageName = "a.four", trigger = XAdTrigger.VOTE),
            XAd(packageName = context.packageName, trigger = XAdTrigger.MAIN)
        )
        // Against the default limit of 2: a.one has reached it, a.two is under it, and a.three was
        // clicked; a.four has another trigger, and the last ad is the app's own package.
        val stored = listOf(XAd(packageName = "a.one", impressions = 2), XAd(packageName = "a.two", impressions = 1), XAd(packageName = "a.three", clicked = true))
        val merged = mergeAds(rc, context, stored, XAdTrigger.MAIN, analytics)
        // Only a.two is left, and it keeps its stored impression count of 1.
        assertEquals(listOf("a.two" to 1), merged?.map { it.packageName to it.impressions })
        // With only a.one, which is at the limit, the result is null rather than an empty list.
        assertEquals(null, mergeAds(rc.take(1), context, stored, XAdTrigger.MAIN, analytics))
    }

    @Test
    fun streamAdsGoAtTheConfiguredPositionsInTurn() {
        // Robolectric runs no manifest ContentProvider (and androidx.startup would run it once a JVM): the app's startup initializer (Firebase) runs here.
        com.ixrito.app.launch.AppInitializer().create(context)
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "stream_config" to """{"xadConfig":{"enabled":true,"firstPosition":2,"repeatPosition":15}}""",
            "xad_config" to """{"ads":[{"packagename":"x.a","trigger":"stream"},{"packagename":"x.b","trigger":"stream"},{"packagename":"x.c","trigger":"stream"}]}"""))
        // Polls until the defaults are stored, because the merger reads them.
        while (!task.isComplete) Thread.sleep(10)
        val repo = (context.generatedComponent() as AppComponent.ApplicationComponentImpl).settingsRepositoryProvider.get()
        // x.c is recorded as clicked, so it must never be placed.
        runBlocking { repo.trackXAd(XAd(packageName = "x.c", clicked = true)) }
        // Dispatchers.Unconfined starts the merger's coroutines on the calling thread.
        val merger = XAdMerger(CoroutineScope(Dispatchers.Unconfined), repo, context, analytics)

        var page = MutableList<Any>(40) { it }
        val end = System.currentTimeMillis() + 5000 // until the tracked ads have been read
        // reorderPlacement inserts into the list it is given, so a size still at 40 means the
        // tracked ads have not been read yet; each pass idles the main looper and retries on a
        // fresh page for up to 5 s.
        while (page.size == 40 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            page = MutableList(40) { it }
            runBlocking { merger.reorderPlacement(0, 40, 40, page) }
        }
        val placed = page.withIndex().filter { it.value is XAd }.map { it.index to (it.value as XAd).packageName }
        // With firstPosition 2 and repeatPosition 15, ads land 16 apart at 2, 18 and 34; x.c is
        // skipped as clicked, so x.a and x.b take turns and x.a comes again at 34.
        assertEquals(listOf(2 to "x.a", 18 to "x.b", 34 to "x.a"), placed)
    }
}
