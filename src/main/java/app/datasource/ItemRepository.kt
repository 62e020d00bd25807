/*
 * Declares the operations the pagers and screens rely on: feed configuration and log entries as
 * CacheEntry records, content reports, live item state, and logged actions per item. All list
 * requests take an offset and an amount and wrap the result in an ApiResponse, so a data source
 * can check for success before using the items. Shop products arrive as a Flow of Resource values,
 * and a separate call caches them.
 */
package app.datasource

import androidx.lifecycle.LiveData
import app.billing.UserUtil
import app.cache.Resource
import app.db.entity.CacheEntry
import app.log.LogAction
import app.state2.ItemState
import app.state2.Report
import com.ixrito.app.net.data.container.ShopProduct
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.model.ItemsResult
import kotlinx.coroutines.flow.Flow

interface ItemRepository {
    suspend fun getFeedConfig(type: PagedDataSource.SourceConfig.SourceType): CacheEntry?

    suspend fun loadContent(contentId: String): Report?

    fun observeItem(id: Int): LiveData<ItemState>

    suspend fun sendLog(log: CacheEntry)

    suspend fun getLogActions(itemId: Int): List<LogAction>

    /**
     * With no arguments this requests the first 25 featured items with no tag or filter.
     */
    suspend fun featuredAsync(
        tagId: Int? = null,
        filterIds: List<Int>? = null,
        offset: Int = 0,
        amount: Int = 25
    ): ApiResponse<out ItemsResult?>

    suspend fun newAsync(offset: Int, amount: Int): ApiResponse<out ItemsResult?>

    suspend fun popularAsync(offset: Int, amount: Int): ApiResponse<out ItemsResult?>

    suspend fun trendingAsync(offset: Int, amount: Int): ApiResponse<out ItemsResult?>

    suspend fun searchAsync(query: String, filterIds: List<Int>, offset: Int, amount: Int): ApiResponse<out ItemsResult?>

    /**
     * A single item still comes back as an ItemsResult, the same type as the list calls. The
     * services declare some bodies nullable, so every call reads as ApiResponse<out ItemsResult?>.
     */
    suspend fun itemAsync(itemId: Int): ApiResponse<out ItemsResult?>

    suspend fun usersItemsAsync(userId: Int, offset: Int, amount: Int): ApiResponse<out ItemsResult?>

    /**
     * The userId default calls UserUtil.getUserId() on each call, so leaving it out targets the
     * current user; bookmarks below work the same way.
     */
    suspend fun usersUploadsAsync(
        userId: Int = UserUtil.getUserId(),
        offset: Int = 0,
        amount: Int = 25
    ): ApiResponse<out ItemsResult?>

    suspend fun usersBookmarksAsync(
        userId: Int = UserUtil.getUserId(),
        offset: Int = 0,
        amount: Int = 25
    ): ApiResponse<out ItemsResult?>

    suspend fun filterAsync(filterIds: List<Int>, offset: Int, amount: Int): ApiResponse<out ItemsResult?>

    fun shopProductsFlow(collectionId: String?, maxImpressions: Int): Flow<Resource<List<ShopProduct>>>

    fun cacheProducts(products: List<ShopProduct>)
}
