/*
 * Contract for counting new items since the last checks and for observing the stored check record
 * of each source type.
 */
package data.repository

import androidx.lifecycle.LiveData

import app.datasource.PagedDataSource.SourceConfig

import app.db.entity.CacheEntry

import com.ixrito.app.net.data.container.NewItemCounter

interface HomeRepository {
    suspend fun loadNewItemsCountAsync(): NewItemCounter

    fun getNewItemsByCategory(): Map<SourceConfig.SourceType, LiveData<CacheEntry>>
}
