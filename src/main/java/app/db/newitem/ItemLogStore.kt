package app.db.newitem

import androidx.lifecycle.LiveData
import app.datasource.PagedDataSource
import app.db.itemlog.ItemLog

/**
 * Item log storage keyed by paged source type, with one ItemLog returned per type.
 */
interface ItemLogStore {
    suspend fun insertItemLog(newItemLog: ItemLog)
    fun observeItemLogs(type: PagedDataSource.SourceConfig.SourceType): LiveData<ItemLog>
    suspend fun fetchItemLogs(type: PagedDataSource.SourceConfig.SourceType): ItemLog
}
