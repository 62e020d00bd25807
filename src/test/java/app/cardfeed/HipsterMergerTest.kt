package app.cardfeed

import app.cache.Resource
import app.hipster.HipsterDataSource
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.HipsterGroup
import com.ixrito.app.net.data.container.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hipster groups go into a page at stream_config's firstPosition, then every repeatPosition. */
@RunWith(RobolectricTestRunner::class)
class HipsterMergerTest {

    @Test
    fun groupsAtFirstPositionThenEveryRepeat() {
        startFirebase("stream_config" to """{"hipsterConfig":{"enabled":true,"ordering":"cycle","groupAmount":2,"startGroupAmount":1,"firstPosition":2,"repeatPosition":5}}""")
        val hipsters = object : HipsterDataSource {
            override fun getHipsterResult() = error("not used")
            override fun getHipsterList() = flowOf(Resource.success((1..3).map { Hipster(id = it) }))
        }
        val merger = HipsterMerger(hipsters, CoroutineScope(Dispatchers.Unconfined))
        val page = MutableList<Any>(10) { Item(id = it) }

        runBlocking { merger.reorderPlacement(0, 10, 10, page) }

        assertEquals(12, page.size)
        assertEquals(1, (page[2] as HipsterGroup).hipsters.size)
        assertEquals(2, (page[7] as HipsterGroup).hipsters.size)
    }
}
