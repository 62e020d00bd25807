package app.db.entity

import app.datasource.PagedDataSource.SourceConfig.SourceType

/**
 * A row of `new_item_log` in network.cache.db: when items of one source type were last seen.
 */
data class CacheEntry(
    val type: SourceType,
    val timestamp: Long,
)
