/*
 * Writes a small data set to a temporary JSON file, serves it from a Backend, and loads pages
 * through ItemDataSource instances built from the app component's feed repository and analytics.
 * Every source hides items of the ignored user 2 and the reported item 3, and writes its load
 * state into one shared LiveData. Pages are loaded by calling the paging source's load directly: a
 * null key makes a refresh, any other key an append at that offset.
 */
package app.datasource

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import app.datasource.PagedDataSource.SourceConfig
import app.datasource.PagedDataSource.SourceConfig.SourceType
import backend.Backend
import com.ixrito.app.net.data.container.Item
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import start.appComponentOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feeds through the app component's repositories against the backend stand-in filled with these items. */
@RunWith(RobolectricTestRunner::class)
class FeedBackendTest {
    /**
     * Items 1, 2 and 4 carry tag 1, which filter 7 groups. User 3 owns no items, which the
     * empty-profile test relies on.
     */
    private val backend = Backend(Files.createTempFile("feed", ".json").also {
        Files.writeString(it, """{
          "users": [{"id": 1, "name": "Ann", "age": 900}, {"id": 2, "name": "Bob", "age": 900}, {"id": 3, "name": "Cy", "age": 900}],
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
    private val component = appComponentOn(backend)
    /**
     * Starts idle with no error; each source reports its state here.
     */
    private val state = MutableLiveData(LoadState.IDLE to ErrorReason.NONE)

    @After
    fun stop() = backend.stop()

    /** Bob is ignored and item 3 was reported on this device. */
    private fun source(config: SourceConfig) = ItemDataSource(component.feedRepository(), component.analytics(),
        CoroutineScope(Dispatchers.Unconfined), config, state, hashSetOf(2), hashSetOf("item_3"))

    private fun ItemDataSource.page(key: Int?, size: Int = 10) = runBlocking {
        // Placeholders are off for both kinds of load.
        load(if (key == null) LoadParams.Refresh(null, size, false) else LoadParams.Append(key, size, false))
    }

    @Test
    fun newFeedIsNewestFirstWithoutIgnoredAndReported() {
        val page = source(SourceConfig(SourceType.NEW)).page(null) as LoadResult.Page
        // Items 2 (ignored user) and 3 (reported) are dropped, and 4 comes before 1.
        assertEquals(listOf(4, 1), page.data.map { (it as Item).id })
        // Two rows against a page size of 10 is a short page, so there is no next key.
        assertNull(page.nextKey)
    }

    @Test
    fun nextOffsetCountsRowsReturnedAndShortPageEnds() {
        val source = source(SourceConfig(SourceType.NEW))
        val first = source.page(null, 3) as LoadResult.Page
        // items 3 (reported) and 2 (ignored user) are left out, the offset still moves by 3
        assertEquals(listOf(4), first.data.map { (it as Item).id })
        // The backend returned three rows (4, 3, 2) and only 4 was kept, yet the next offset is 3.
        assertEquals(3, first.nextKey)
        val second = source.page(first.nextKey, 3) as LoadResult.Page
        assertEquals(listOf(1), second.data.map { (it as Item).id })
        // Offset 3 returns only item 1, fewer than 3 rows, so paging ends.
        assertNull(second.nextKey)
    }

    @Test
    fun emptyFirstPageIsContentError() {
        // User 3 has no items, so the first page is empty and comes back as an error result.
        assertTrue(source(SourceConfig(SourceType.PROFILE, userId = 3)).page(null) is LoadResult.Error)
        // Runs the pending main-looper work so the state update is visible before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadState.ERROR to ErrorReason.CONTENT, state.value)
    }

    @Test
    fun popularTabIsItsFilterByScore() {
        val page = source(SourceConfig(SourceType.POPULAR, filterIds = listOf(7))).page(null) as LoadResult.Page
        // Item 1 (9 upvotes) comes before item 4 (1 upvote); item 2 has more upvotes but belongs
        // to the ignored user.
        assertEquals(listOf(1, 4), page.data.map { (it as Item).id })
    }

    @Test
    fun discoverHasTopSearchesThenHipsters() {
        val result = runBlocking { component.discoverRepositoryProvider.get().discoverAsync() }!!
        // The search log counts 5 for cats and 2 for dogs, so cats leads.
        assertEquals(listOf("cats", "dogs"), result.topSearches)
        // Both the tag named cats and the filter named Cats appear; compared as a set because
        // their order is not checked.
        assertEquals(setOf("cats", "Cats"), result.hipsters.map { it.name }.toSet())
    }
}
