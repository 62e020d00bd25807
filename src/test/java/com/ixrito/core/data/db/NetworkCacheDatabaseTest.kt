/*
 * Checks NetworkCacheDatabase through its DAOs. Each test builds the database from the application
 * context, inserts rows, and reads them back through suspend queries or the first value of a flow
 * before closing it.
 */
package com.ixrito.core.data.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.datasource.PagedDataSource.SourceConfig.SourceType
import app.db.entity.CacheEntry
import com.ixrito.app.net.data.container.ShopProduct
import com.ixrito.app.net.data.container.Tag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkCacheDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun opensAtVersion15AndCachesTags() = runBlocking {
        val db = NetworkCacheDatabase.build(context)
        db.imageDao.insertTag(Tag(id = 4, name = "cats"))
        assertEquals(15, db.openHelper.readableDatabase.version)
        assertEquals("cats", db.imageDao.tagAsync(4).first()?.name)
        // An unknown id makes the flow emit null rather than stay silent.
        assertNull(db.imageDao.tagAsync(5).first())
        db.close()
    }

    @Test
    fun newItemLogKeepsOneRowPerType() = runBlocking {
        val db = NetworkCacheDatabase.build(context)
        db.threadDao.insertItemLog(CacheEntry(SourceType.NEW, 100))
        // A second NEW entry replaces the first, so the stored timestamp is 200, not 100.
        db.threadDao.insertItemLog(CacheEntry(SourceType.NEW, 200))
        db.threadDao.insertItemLog(CacheEntry(SourceType.FEATURED, 50))
        assertEquals(200L, db.threadDao.fetchItemLogs(SourceType.NEW)?.timestamp)
        // POPULAR was never written, so there is no row for it.
        assertNull(db.threadDao.fetchItemLogs(SourceType.POPULAR))
        db.close()
    }

    @Test
    fun shopProductsUnderTheImpressionLimitComeMostShownFirstAndHiddenOnesStayOut() = runBlocking {
        val db = NetworkCacheDatabase.build(context)
        fun product(id: Long, impressions: Int) = ShopProduct(id, "u", "t$id", "b", "i", impressions = impressions)
        db.userDao.insertAll(listOf(product(1, 0), product(2, 5), product(3, 9), product(4, 3)))
        // Product 4 is hidden; 1, 2 and 3 stay visible.
        db.userDao.hideExcept(listOf(1L, 2L, 3L))
        // With limit 6, product 3 (9 impressions) and hidden product 4 drop out, leaving 2 (5)
        // before 1 (0).
        assertEquals(listOf(2L, 1L), db.userDao.getUnderImpressionLimit(6).first().map { it.id })
        // Hidden rows still count, so all four stay in the table.
        assertEquals(4L, db.userDao.size())
        db.close()
    }
}
