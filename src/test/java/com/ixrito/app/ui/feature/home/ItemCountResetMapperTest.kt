/*
 * Checks how ItemCountResetMapper combines the server's new-item counts with local list times. It
 * takes a pair made of the server counter and an optional pair of CacheEntry values for FEATURED
 * and NEW. A count drops to 0 only when its local time is later than the server's time.
 */
package com.ixrito.app.ui.feature.home

import app.datasource.PagedDataSource.SourceConfig.SourceType
import app.db.entity.CacheEntry
import com.ixrito.app.net.data.container.NewItemCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The new-items badge: a category whose list was loaded after the server's count time shows no badge. */
class ItemCountResetMapperTest {

    /**
     * The server counts 4 FEATURED and 7 NEW items, both at time 1000.
     */
    private fun counter() = NewItemCounter(
        mutableMapOf(SourceType.FEATURED to 4, SourceType.NEW to 7),
        mutableMapOf(SourceType.FEATURED to 1000L, SourceType.NEW to 1000L)
    )

    @Test
    fun localListNewerThanCountResetsOnlyThatBadge() {
        // FEATURED was loaded at 2000, after 1000, so the top count becomes 0. NEW was loaded at
        // 500, so it keeps 7.
        val result = ItemCountResetMapper(counter() to (CacheEntry(SourceType.FEATURED, 2000L) to CacheEntry(SourceType.NEW, 500L)))!!
        assertEquals(0, result.getTopCounter())
        assertEquals(7, result.getNewCounter())
    }

    @Test
    fun noLocalDataKeepsServerCounts() {
        val result = ItemCountResetMapper(counter() to null)!!
        assertEquals(4, result.getTopCounter())
        assertEquals(7, result.getNewCounter())
    }

    @Test
    fun equalTimesDoNotReset() {
        // Times equal to the server's time keep both counts, so the local time must be strictly
        // later.
        val result = ItemCountResetMapper(counter() to (CacheEntry(SourceType.FEATURED, 1000L) to CacheEntry(SourceType.NEW, 1000L)))!!
        assertEquals(4, result.getTopCounter())
        assertEquals(7, result.getNewCounter())
    }

    @Test
    fun noServerCounterStaysNull() {
        // Without a server counter the result is null, whatever the local times are.
        assertNull(ItemCountResetMapper(null to (CacheEntry(SourceType.NEW, 2000L) to null)))
    }
}
