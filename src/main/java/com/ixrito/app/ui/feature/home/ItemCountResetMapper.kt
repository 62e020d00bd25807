package com.ixrito.app.ui.feature.home

import app.db.entity.CacheEntry
import com.ixrito.app.net.data.container.NewItemCounter
import app.datasource.PagedDataSource.SourceConfig.SourceType

/**
 * Marks a category of the server's new item counter for reset when the local data
 * of that category is newer than the server's request time for it.
 */
object ItemCountResetMapper :
    Function1<Pair<NewItemCounter?, Pair<CacheEntry?, CacheEntry?>?>, NewItemCounter?> {

    override fun invoke(
        pair: Pair<NewItemCounter?, Pair<CacheEntry?, CacheEntry?>?>
    ): NewItemCounter? {
        val newItemCounter = pair.first
        val timePair = pair.second

        // The counter is changed in place and the same instance is returned; a null counter passes
        // through untouched.
        if (newItemCounter != null) {
            // A missing cache entry or request time counts as 0, so when both are absent 0 > 0 is
            // false and no reset is set.
            if ((timePair?.first?.timestamp ?: 0L) > (newItemCounter.requestTime[SourceType.FEATURED] ?: 0L)) {
                newItemCounter.reset[SourceType.FEATURED] = true
            }
            if ((timePair?.second?.timestamp ?: 0L) > (newItemCounter.requestTime[SourceType.NEW] ?: 0L)) {
                newItemCounter.reset[SourceType.NEW] = true
            }
        }
        return newItemCounter
    }
}
