package app.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import app.datasource.PagedDataSource.SourceConfig
import app.cardfeed.startFirebase
import app.db.entity.CacheEntry
import app.log.LogAction
import app.state2.ItemState
import app.state2.Report
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.item.model.ItemsResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The feed's paging rules: offsets follow the rows the server returned, a short page ends, an empty first page is an error. */
@RunWith(RobolectricTestRunner::class)
class ItemDataSourceTest {
    private val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, m, _ -> error(m.name) } as ItemRepository
    private val requests = mutableListOf<Int>()

    /** NEW feed of [total] items with ids 1..total; user 9 owns item 2. */
    private fun repo(total: Int) = object : ItemRepository by unused {
        override suspend fun newAsync(offset: Int, amount: Int): ApiResponse<ItemsResult> {
            requests += offset
            val rows = (offset + 1..minOf(offset + amount, total)).map { Item(id = it, userId = if (it == 2) 9 else 1) }
            return ApiSuccessResponse(ItemsResult(rows))
        }
        override fun observeItem(id: Int): LiveData<ItemState> = MutableLiveData()
        override suspend fun getLogActions(itemId: Int) = emptyList<LogAction>()
        override suspend fun loadContent(contentId: String): Report? = null
        override suspend fun getFeedConfig(type: SourceConfig.SourceType): CacheEntry? = null
        override suspend fun sendLog(log: CacheEntry) {}
    }

    private val state = MutableLiveData(LoadState.IDLE to ErrorReason.NONE)
    private fun source(total: Int) = ItemDataSource(
        repo(total), Analytics(RuntimeEnvironment.getApplication()), CoroutineScope(Dispatchers.Unconfined),
        SourceConfig(SourceConfig.SourceType.NEW), state, hashSetOf(9), hashSetOf("item_3")
    )

    private fun ItemDataSource.page(key: Int?) = runBlocking {
        load(if (key == null) LoadParams.Refresh(null, 4, false) else LoadParams.Append(key, 4, false))
    }

    @Before
    fun firebase() = startFirebase()

    @Test
    fun nextOffsetCountsRowsReturnedAndShortPageEnds() {
        val source = source(total = 6)
        val first = source.page(null) as LoadResult.Page
        // items 2 (ignored user) and 3 (reported) are left out, the offset still moves by 4
        assertEquals(listOf(1, 4), first.data.map { (it as Item).id })
        assertEquals(4, first.nextKey)
        val second = source.page(first.nextKey) as LoadResult.Page
        assertEquals(listOf(5, 6), second.data.map { (it as Item).id })
        assertNull(second.nextKey)
        assertEquals(listOf(0, 4), requests)
    }

    @Test
    fun emptyFirstPageIsContentError() {
        assertTrue(source(total = 0).page(null) is LoadResult.Error)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadState.ERROR to ErrorReason.CONTENT, state.value)
    }
}
