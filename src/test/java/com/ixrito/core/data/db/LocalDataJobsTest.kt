package com.ixrito.core.data.db

import android.os.Looper
import androidx.paging.PagingSource
import app.state2.Mention
import backend.Backend
import com.ixrito.app.ui.feature.search.SearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/** The local-database rules the app's jobs rest on, through the DAOs the app's component hands out. */
@RunWith(RobolectricTestRunner::class)
class LocalDataJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val component = start.appComponentOn(backend)

    @After
    fun stop() = backend.stop()

    private fun history(filter: String? = null) = runBlocking {
        val dao = component.searchHistoryDao()
        val source = if (filter == null) dao.getSearchPagingSource() else dao.getFilteredPagingSource("%$filter%")
        (source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data.map { it.query }
    }

    /** Searching keeps one history entry per query, the last searched first; the history filter matches anywhere in the text. */
    @Test
    fun searchHistoryKeepsOneEntryPerQueryNewestFirst() {
        val search = SearchViewModel(component.searchHistoryDao(), component.application(), component.analyticsProvider.get())
        search.queryResult.observeForever { }
        for (query in listOf("cats", "dogs", "cats")) {
            search.searchTrigger.value = query
            val end = System.currentTimeMillis() + 5000
            while (history().firstOrNull() != query && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            Thread.sleep(5) // distinct creation times
        }
        assertEquals(listOf("cats", "dogs"), history())
        assertEquals(listOf("dogs"), history("og"))
    }

    /** Mention autocomplete: the table keeps only the newest entries, and a nickname finds its user. */
    @Test
    fun mentionsKeepTheNewestAndFindTheirUser() = runBlocking {
        val state = component.localDatabaseProvider.get().mentionDao
        (1..5).forEach { state.updateMention(Mention(it, "user$it")) }
        assertEquals(2, state.addBookmarkCount(3))
        assertEquals(3, state.countAll())
        assertEquals(4, state.countByName("user4"))
        assertEquals(null, state.countByName("user1"))
    }
}
