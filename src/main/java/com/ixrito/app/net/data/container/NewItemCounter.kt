/*
 * Holds per-source counts of new items, the time of each request and a reset flag per source. The
 * two getters return 0 for a source flagged as reset and the stored count otherwise. Equality,
 * hashing and toString cover all three maps by content.
 */
package com.ixrito.app.net.data.container

import app.datasource.PagedDataSource

class NewItemCounter (
    val counter: MutableMap<PagedDataSource.SourceConfig.SourceType, Int?>,
    val requestTime: MutableMap<PagedDataSource.SourceConfig.SourceType, Long>,
    var reset: MutableMap<PagedDataSource.SourceConfig.SourceType, Boolean> = mutableMapOf(),
){
    /**
     * A reset flag of true wins and gives 0; a false or absent flag returns the NEW count, which
     * is null if that key is absent or maps to null.
     */
    fun getNewCounter() : Int? {
        return when (reset[PagedDataSource.SourceConfig.SourceType.NEW]) {
            true -> 0
            else -> counter[PagedDataSource.SourceConfig.SourceType.NEW]
        }
    }

    /**
     * Same rule as getNewCounter, applied to the FEATURED source.
     */
    fun getTopCounter() : Int? {
        return when (reset[PagedDataSource.SourceConfig.SourceType.FEATURED]) {
            true -> 0
            else -> counter[PagedDataSource.SourceConfig.SourceType.FEATURED]
        }
    }

    /**
     * Maps compare by content, so two counters built from equal entries are equal even as separate
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewItemCounter) return false

        if (counter != other.counter) return false
        if (requestTime != other.requestTime) return false
        if (reset != other.reset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = counter.hashCode()
        result = 31 * result + requestTime.hashCode()
        result = 31 * result + reset.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewItemCounter(counter=$counter, requestTime=$requestTime, reset=$reset)"
    }


}
