/*
 * Storage contract for CacheEntry logs per source type: suspend insert, LiveData observation, and
 * a one-shot suspend fetch that may yield null.
 */
package app.db.newitem

import androidx.lifecycle.LiveData
import app.datasource.PagedDataSource
import app.db.entity.CacheEntry

interface ItemLogStore {
    suspend fun insertItemLog(newItemLog: CacheEntry)
    fun observeItemLogs(type: PagedDataSource.SourceConfig.SourceType): LiveData<CacheEntry>
    suspend fun fetchItemLogs(type: PagedDataSource.SourceConfig.SourceType): CacheEntry?
}
