package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.cardfeed.startFirebase
import app.datasource.PagedDataSource.SourceConfig
import app.datasource.PagedDataSource.SourceConfig.SourceType
import app.db.entity.CacheEntry
import app.db.newitem.ItemLogStore
import app.shop2.ShopDao
import backend.Backend
import com.google.gson.GsonBuilder
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.db.state.StateDAO
import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.converter.GsonConverterFactory
import com.ixrito.core.data.network.discovery.DiscoverService
import com.ixrito.core.data.network.helpers.ApiResponseAdapterFactory
import com.ixrito.core.data.network.helpers.LiveDataCallAdapterFactory
import com.ixrito.core.data.network.item.ItemService
import com.ixrito.core.data.network.shop.ShopService
import com.ixrito.core.data.network.user.UserService
import discover.HomeDiscoverRepositoryImpl
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The home feeds through DataSourceRepositoryImpl and the real services, against the backend stand-in filled with these items. */
@RunWith(RobolectricTestRunner::class)
class FeedBackendTest {
    private val backend = Backend(Files.createTempFile("feed", ".json").also {
        Files.writeString(it, """{
          "users": [{"id": 1, "name": "Ann", "age": 900}, {"id": 2, "name": "Bob", "age": 900}],
          "tags": [{"id": 1, "name": "cats"}],
          "filters": [{"id": 7, "name": "Cats", "tagIds": [1]}],
          "items": [
            {"id": 1, "userId": 1, "title": "oldest", "tags": [1], "upvotes": 9, "age": 50},
            {"id": 2, "userId": 2, "title": "by Bob", "tags": [1], "upvotes": 20, "age": 40},
            {"id": 3, "userId": 1, "title": "reported", "age": 30},
            {"id": 4, "userId": 1, "title": "newest", "tags": [1], "upvotes": 1, "age": 20}],
          "searchLog": {"dogs": 2, "cats": 5}
        }""")
    }).apply { start(0) }
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()))
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addCallAdapterFactory(ApiResponseAdapterFactory())
        .build()
    private val analytics = Analytics(RuntimeEnvironment.getApplication())

    private inline fun <reified T> unused() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T
    private val stateDao = object : StateDAO by unused<StateDAO>() {
        override fun observeContentState(id: Int) = MutableLiveData<app.state2.ItemState>()
        override suspend fun getVotesForItem(itemId: Int) = emptyList<app.log.LogAction>()
        override suspend fun findReport(contentId: String): app.state2.Report? = null
    }
    private val itemLog = object : ItemLogStore by unused<ItemLogStore>() {
        override suspend fun fetchItemLogs(type: SourceType): CacheEntry? = null
        override suspend fun insertItemLog(newItemLog: CacheEntry) {}
    }
    private val repository = DataSourceRepositoryImpl(
        retrofit.create(UserService::class.java), retrofit.create(ItemService::class.java),
        retrofit.create(AdminService::class.java), retrofit.create(ShopService::class.java),
        stateDao, itemLog, unused<ShopDao>(), analytics
    )

    @Before
    fun firebase() = startFirebase()

    @After
    fun stop() = backend.stop()

    /** Bob is ignored and item 3 was reported on this device. */
    private fun firstPage(config: SourceConfig) = runBlocking {
        ItemDataSource(repository, analytics, CoroutineScope(Dispatchers.Unconfined), config,
            MutableLiveData(), hashSetOf(2), hashSetOf("item_3")).load(LoadParams.Refresh(null, 10, false))
    } as LoadResult.Page

    @Test
    fun newFeedIsNewestFirstWithoutIgnoredAndReported() {
        val page = firstPage(SourceConfig(SourceType.NEW))
        assertEquals(listOf(4, 1), page.data.map { (it as Item).id })
        assertNull(page.nextKey)
    }

    @Test
    fun popularTabIsItsFilterByScore() {
        val page = firstPage(SourceConfig(SourceType.POPULAR, filterIds = listOf(7)))
        assertEquals(listOf(1, 4), page.data.map { (it as Item).id })
    }

    @Test
    fun discoverHasTopSearchesThenHipsters() {
        val result = runBlocking { HomeDiscoverRepositoryImpl(retrofit.create(DiscoverService::class.java), analytics).discoverAsync() }!!
        assertEquals(listOf("cats", "dogs"), result.topSearches)
        assertEquals(setOf("cats", "Cats"), result.hipsters.map { it.name }.toSet())
    }
}
