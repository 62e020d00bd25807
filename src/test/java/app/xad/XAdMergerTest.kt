package app.xad

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ads.XAdRepository
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val stored = listOf(XAd(packageName = "a.one", impressions = 2), XAd(packageName = "a.two", impressions = 1), XAd(packageName = "a.three", clicked = true))
        val merged = mergeAds(rc, context, stored, XAdTrigger.MAIN, analytics)
        assertEquals(listOf("a.two" to 1), merged?.map { it.packageName to it.impressions })
        assertEquals(null, mergeAds(rc.take(1), context, stored, XAdTrigger.MAIN, analytics))
    }

    @Test
    fun streamAdsGoAtTheConfiguredPositionsInTurn() = kotlinx.coroutines.runBlocking {
        // Remote Config defaults for stream_config.streamXAdConfig: firstPosition 2, repeatPosition 15
        val repo = object : XAdRepository {
            override fun xAds(): Flow<List<XAd>> = flowOf(emptyList())
            override suspend fun trackXAd(xAd: XAd) = Unit
        }
        val merger = XAdMerger(this, repo, context, analytics)
        val ads = listOf(XAd(packageName = "x.a"), XAd(packageName = "x.b"))
        XAdMerger::class.java.getDeclaredField("ads").apply { isAccessible = true }.set(merger, ads)
        val page = MutableList<Any>(40) { it }
        merger.reorderPlacement(0, 40, 40, page)
        val placed = page.withIndex().filter { it.value is XAd }.map { it.index to (it.value as XAd).packageName }
        assertEquals(3, placed.size)
        assertEquals(listOf(2, 18, 34), placed.map { it.first })
        assertEquals(placed[0].second, placed[2].second)
    }
}
