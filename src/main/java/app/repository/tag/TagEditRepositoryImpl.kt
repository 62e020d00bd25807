/*
 * Serves the admin tag screens through a paged hipster list, a cache-then-network tag lookup and
 * direct calls to the admin and item services. observeHipsters builds a Pager whose remote
 * mediator fills the hipster DAO, while its paging source reads back from that DAO. tagAsync emits
 * loading, checks the cached tag against the app-start counter to decide whether to fetch, then
 * streams the tag DAO's rows as success or error. The suspend methods pass their arguments through
 * and return the raw ApiResponse.
 */
package app.repository.tag

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.cache.HipsterRemoteMediator
import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.HipsterOrigin
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.admin.model.AdminEditTagRequest
import com.ixrito.core.data.network.admin.model.AdminTagSearchResult
import com.ixrito.core.data.network.admin.model.AdminUpdateTagRequest
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.hipster.HipsterService
import com.ixrito.core.data.network.item.ItemService
import com.ixrito.core.data.network.item.model.ItemsResult
import com.ixrito.core.data.network.tag.TagService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.prefs.AppPrefs
import app.db.hipster.HipsterDao
import app.data.tag.TagStore

internal class TagEditRepositoryImpl(
    private val adminService: AdminService,
    private val hipsterService: HipsterService,
    private val itemService: ItemService,
    private val tagService: TagService,
    private val hipsterDAO: HipsterDao,
    private val tagDAO: TagStore,
    private val analytics: Analytics
) : AdminTagApi {

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    override fun observeHipsters(): Flow<PagingData<Hipster>> {
        // The page size 24 appears both in PagingConfig and as the mediator's last argument, so a
        // change to one should be mirrored in the other.
        return Pager(
            config = PagingConfig(
                pageSize = 24,
                enablePlaceholders = true
            ),
            remoteMediator = HipsterRemoteMediator(
                hipsterDAO,
                hipsterService,
                analytics,
                24
            ),
            pagingSourceFactory = { hipsterDAO.pagingByOrigin(HipsterOrigin.STREAM.name) }
        ).flow
    }

    override fun tagAsync(
        tagId: Int,
        forceFetch: Boolean,
        cacheData: Boolean
    ): Flow<Resource<Tag>> =
        flow<Resource<Tag>> {
            emit(Resource.loading(null, true))
            // firstOrNull takes a single snapshot of the cached row for the decision below; the
            // DAO flow is queried again afterwards so later database changes keep reaching the
            // collector.
            val local: Tag? = tagDAO.tagAsync(tagId).firstOrNull()
            // Refetch when nothing is cached, a refresh is forced or the cached tag is from another session
            val shouldFetch = local == null || forceFetch || AppPrefs.appStarts.get() != local.session
            if (!shouldFetch) {
                emitAll(tagDAO.tagAsync(tagId).map { Resource.success(it) })
            } else {
                // This second loading state carries the cached tag so stale data can be shown
                // during the request; the flag is true only when a cached tag exists.
                emit(Resource.loading(local, local != null))
                tagService.tagAsync(tagId).collect { response ->
                    when (response) {
                        is ApiSuccessResponse -> {
                            val body = response.body
                            if (body != null) {
                                val tag: Tag = body
                                if (cacheData) {
                                    // Stamping the current app-start count is what lets the check
                                    // above skip the network for the rest of this app start.
                                    tag.session = AppPrefs.appStarts.get()
                                    tagDAO.insertTag(tag)
                                }
                            }
                            // Success is emitted from the DAO, not from the body, so with
                            // cacheData false the collector sees whatever was cached before,
                            // possibly null.
                            emitAll(tagDAO.tagAsync(tagId).map { Resource.success(it) })
                        }
                        is ApiErrorResponse -> {
                            reportError(analytics, "tag", response)
                            // Each DAO emission is wrapped as an error carrying the response's
                            // message and code, so cached data still travels with the failure.
                            emitAll(tagDAO.tagAsync(tagId).map {
                                Resource.error(response.errorMessage, response.code, it)
                            })
                        }
                        is ApiEmptyResponse -> {
                            // An empty response is reported to analytics and then treated as an
                            // error with no message.
                            reportEmpty(analytics, "tag", response)
                            emitAll(tagDAO.tagAsync(tagId).map {
                                Resource.error(null, response.code, it)
                            })
                        }
                        else -> Unit
                    }
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * The remaining methods make no cache reads or writes; the caller handles every ApiResponse
     * subtype itself.
     */
    override suspend fun editTag(
        tagId: Int,
        adminEditTagRequest: AdminEditTagRequest
    ): ApiResponse<Any> {
        return adminService.editTag(
            tagId = tagId,
            adminEditTagRequest = adminEditTagRequest
        )
    }

    override suspend fun listTags(
        search: String,
        offset: Int,
        amount: Int
    ): ApiResponse<AdminTagSearchResult> {
        return adminService.listTagsByName(
            search = search,
            offset = offset,
            amount = amount
        )
    }

    override suspend fun updateItem(
        itemId: Int,
        adminUpdateTagRequest: AdminUpdateTagRequest
    ): ApiResponse<Item> {
        return adminService.updateItemTag(
            itemId = itemId,
            adminUpdateTagRequest = adminUpdateTagRequest
        )
    }

    override suspend fun removeTagFromItem(itemId: Int, tagId: Int): ApiResponse<Any> {
        return adminService.deleteItemTag(
            itemId = itemId,
            tagId = tagId
        )
    }

    /**
     * The item is fetched straight from the item service and is not stored locally.
     */
    override suspend fun itemAsync(itemId: Int): ApiResponse<ItemsResult?> {
        return itemService.itemAsync(itemId)
    }
}
