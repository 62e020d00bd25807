/*
 * Reads the last-check timestamps for FEATURED and NEW from ItemLogStore and sends them to
 * ItemService. The server's string-keyed counts become a NewItemCounter. An error response is
 * logged and sent to analytics, and an error or empty response yields zero counts.
 * getNewItemsByCategory exposes the same log entries as LiveData for each type.
 */
package data.repository

import androidx.lifecycle.LiveData

import app.datasource.PagedDataSource.SourceConfig

import app.db.entity.CacheEntry
import app.db.newitem.ItemLogStore

import app.util2.formatIso8601Cet
import com.ixrito.app.net.data.container.NewItemCounter
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.item.ItemService

import logging.Logger

import java.util.Date

class HomeRepositoryImpl(
    private val itemService: ItemService,
    private val newItemsDao: ItemLogStore,
    private val analytics: Analytics,
) : HomeRepository {
    override suspend fun loadNewItemsCountAsync(): NewItemCounter {
        // With no stored log entry, the current time is used, so the count covers only items from
        // now on.
        val lastCheckFeatured = newItemsDao.fetchItemLogs(SourceConfig.SourceType.FEATURED)
            ?.timestamp ?: System.currentTimeMillis()

        val lastCheckNew = newItemsDao.fetchItemLogs(SourceConfig.SourceType.NEW)
            ?.timestamp ?: System.currentTimeMillis()

        // get count of new items since the last checks

        val formattedOldTime = Date(lastCheckFeatured).formatIso8601Cet()
        val formattedNewTime = Date(lastCheckNew).formatIso8601Cet()

        // The featured time is passed first and the new time second. A failure or empty body turns
        // into an empty map.
        val itemsCount = when (val response = itemService.newItemsCountAsync(formattedOldTime, formattedNewTime)) {
            is ApiSuccessResponse -> response.body
            is ApiErrorResponse -> {
                val errorResponse = response.toErrorResponse()
                // errorPair uses the parsed error's enum name under errorCode and falls back to
                // the raw message when the body cannot be parsed.
                val errorPair = errorResponse?.let { "errorCode" to it.asEnum().name }
                    ?: ("errorMessage" to response.errorMessage)

                val messagePair = errorResponse?.let {
                    "errorMessage" to it.message
                } ?: run {
                    // For example, code 500 with message "Internal Error" gives "500 Internal
                    // Error".
                    val errorMessage = "${response.code} ${response.errorMessage}"
                    "errorMessage" to errorMessage
                }

                Logger.log("server error: home: (${response.code}) ${errorPair.second}")
                analytics?.logEventWithPairs(
                    "server",
                    "from" to "home",
                    "type" to response.code,
                    errorPair,
                    messagePair
                )
                null
            }
            is ApiEmptyResponse -> null
        }?.itemsCount ?: mapOf()

        // Key "0" feeds FEATURED and "1" feeds NEW, so {"1": 3} gives FEATURED 0 and NEW 3.
        val newFeatureItemsCount = SourceConfig.SourceType.FEATURED to (itemsCount["0"] ?: 0)
        val newItemsCount = SourceConfig.SourceType.NEW to (itemsCount["1"] ?: 0)
        // The timestamps used for the query are returned with the counts.
        return NewItemCounter(
            mutableMapOf(
                newFeatureItemsCount,
                newItemsCount
            ),
            mutableMapOf(
                SourceConfig.SourceType.FEATURED to lastCheckFeatured,
                SourceConfig.SourceType.NEW to lastCheckNew
            )
        )
    }

    override fun getNewItemsByCategory(): Map<SourceConfig.SourceType, LiveData<CacheEntry>> {
        val map = mutableMapOf<SourceConfig.SourceType, LiveData<CacheEntry>>()
        // Only these two source types get an entry.
        listOf(SourceConfig.SourceType.FEATURED, SourceConfig.SourceType.NEW).forEach {
            map.put(it, newItemsDao.observeItemLogs(it))
        }
        return map
    }
}
