/*
 * Implements ItemRepository mostly by forwarding each call to one of the injected network services
 * or DAOs, passing paging offset and amount unchanged. The one composed path is the shop product
 * flow. It emits a loading state and reads the local shop cache. It then decides from cache age,
 * emptiness and UserUtil.isTrusted() whether to refetch, merges the remote collection into shopDao
 * and emits results read back from the DAO. Every emitted list comes from getUnderImpressionLimit,
 * so the maxImpressions filter applies to remote results too.
 */
package app.datasource

import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import app.db.newitem.ItemLogStore
import app.prefs.defaultSettings
import app.shop2.ShopDao
import app.billing.UserUtil
import com.ixrito.core.data.db.state.StateDAO as StateDao
import com.ixrito.app.net.data.container.ShopProduct
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.item.ItemService
import com.ixrito.core.data.network.shop.ShopService
import com.ixrito.core.data.network.shopify.map.toShopProducts
import com.ixrito.core.data.network.user.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logger
import app.db.entity.CacheEntry

/**
 * Holds no mutable state of its own; all data lives behind the constructor dependencies.
 */
class DataSourceRepositoryImpl(
    private val userService: UserService,
    private val itemService: ItemService,
    private val adminService: AdminService,
    private val shopService: ShopService,
    private val stateDAO: StateDao,
    private val newItemsDAO: ItemLogStore,
    private val shopDao: ShopDao,
    private val analytics: Analytics,
) : ItemRepository {

    override fun observeItem(id: Int) = stateDAO.observeContentState(id)

    override suspend fun getFeedConfig(type: PagedDataSource.SourceConfig.SourceType) =
        newItemsDAO.fetchItemLogs(type)

    override suspend fun newAsync(offset: Int, amount: Int) = itemService.newAsync(offset, amount)

    /**
     * The popular feed is served by the admin review listing, and trending by the featured listing
     * below, rather than by itemService.
     */
    override suspend fun popularAsync(offset: Int, amount: Int) =
        adminService.listReviewItems(offset = offset, amount = amount)

    override suspend fun trendingAsync(offset: Int, amount: Int) =
        adminService.listFeaturedItems(offset = offset, amount = amount)

    override suspend fun usersUploadsAsync(userId: Int, offset: Int, amount: Int) =
        userService.usersUploadsAsync(userId, offset, amount)

    override suspend fun usersItemsAsync(userId: Int, offset: Int, amount: Int) =
        userService.usersItemsAsync(userId, offset, amount)

    override suspend fun usersBookmarksAsync(userId: Int, offset: Int, amount: Int) =
        userService.usersBookmarksAsync(userId, offset, amount)

    override suspend fun searchAsync(query: String, filterIds: List<Int>, offset: Int, amount: Int) =
        itemService.searchAsync(query, filterIds, offset, amount)

    /**
     * A null filterIds becomes an empty list before reaching itemService.
     */
    override suspend fun featuredAsync(tagId: Int?, filterIds: List<Int>?, offset: Int, amount: Int) =
        itemService.featuredAsync(tagId, filterIds.orEmpty(), offset, amount)

    override suspend fun itemAsync(itemId: Int) = itemService.itemAsync(itemId)

    /**
     * Filter requests go to itemService.popularAsync with the given filter ids.
     */
    override suspend fun filterAsync(filterIds: List<Int>, offset: Int, amount: Int) =
        itemService.popularAsync(filterIds, offset, amount)

    override suspend fun sendLog(log: CacheEntry) {
        newItemsDAO.insertItemLog(log)
    }

    override suspend fun getLogActions(itemId: Int) = stateDAO.getVotesForItem(itemId)

    override suspend fun loadContent(contentId: String) = stateDAO.findReport(contentId)

    override fun shopProductsFlow(
        collectionId: String?,
        maxImpressions: Int
    ): Flow<Resource<List<ShopProduct>>> {
        // Everything in this builder, including DAO reads and the remote call, runs on
        // Dispatchers.IO because of the flowOn applied to the whole flow.
        return flow {
            emit(Resource.loading(null, true))

            // Collect cached items
            val cached = shopDao.getUnderImpressionLimit(maxImpressions).first()
            val cachedLastUpdated = shopDao.getLatestCreatedAt()
            // With no stored creation time, the fallback -1 makes the difference the current time
            // plus one, so the cache counts as expired.
            val timeSinceCacheUpdate = System.currentTimeMillis() - (cachedLastUpdated?.time ?: -1L)

            // Example: a latest createdAt 30 minutes ago gives 1,800,000 ms, below 3,600,000, so
            // the cache is fresh; 61 minutes gives 3,660,000 and triggers a refetch.
            val cacheExpired = timeSinceCacheUpdate >= (60 * 60) * 1000 // 1 hour
            val cacheEmpty = cached.isNullOrEmpty()

            // Any one of the three conditions forces a remote load; otherwise only the cache is
            // served.
            if (cacheEmpty || cacheExpired || UserUtil.isTrusted()) {
                // This second loading emission carries the cached list so observers can show it
                // during the fetch; the flag is true when a list was read.
                emit(Resource.loading(cached, cached != null))
                Logger.log("Shop items load from remote: $collectionId")
                // A null collectionId is passed to the service as an empty string.
                shopService.collection(collectionId ?: "").collect {
                    when (it) {
                        is ApiSuccessResponse -> {
                            val body = it.body
                            if (body != null) {
                                val new = body.products.toShopProducts()
                                val newIds = new.map { product -> product.id }

                                val count = shopDao.size()
                                // The row count is checked before the new products are inserted,
                                // so the table can hold more than 75 rows after insertAll.
                                if (count > 75) {
                                    val deleted = shopDao.trimOld()
                                    Logger.log("Shop items deleted: $deleted")
                                }

                                // Carry stored impressions over to the fetched products
                                shopDao.getByIds(newIds).forEach { cache ->
                                    new.find { it.id == cache.id }?.also {
                                        // Copies stored impression counts onto the fetched objects
                                        // so that insertAll writes them back instead of the
                                        // fetched values.
                                        it.impressions = cache.impressions
                                    }
                                }

                                shopDao.insertAll(new)
                                // After insertion, rows whose ids are not in this response are
                                // hidden rather than deleted.
                                shopDao.hideExcept(newIds) // Hide products not in the new list from remote
                            }

                            // Results are read back from the DAO, so a null body still yields
                            // success with the existing cache contents.
                            shopDao.getUnderImpressionLimit(maxImpressions).collect { products ->
                                emit(Resource.success(products))
                            }
                        }
                        is ApiEmptyResponse -> {
                            // Empty and error responses are reported to analytics and still
                            // deliver the cached products inside the error resource, along with
                            // the response code.
                            reportEmpty(analytics, "shop", it)
                            shopDao.getUnderImpressionLimit(maxImpressions).collect { products ->
                                emit(Resource.error(null, it.code, products))
                            }
                        }
                        is ApiErrorResponse -> {
                            reportError(analytics, "shop", it)
                            shopDao.getUnderImpressionLimit(maxImpressions).collect { products ->
                                emit(Resource.error(it.errorMessage, it.code, products))
                            }
                        }
                    }
                }
            } else {
                shopDao.getUnderImpressionLimit(maxImpressions).collect {
                    emit(Resource.success(it))
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns immediately; insertion runs later in the scope returned by defaultSettings(), so the
     * caller does not wait for it.
     */
    override fun cacheProducts(products: List<ShopProduct>) {
        defaultSettings().launch {
            shopDao.insertAll(products)
        }
    }

}
