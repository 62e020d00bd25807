/*
 * Supplies pages of items to a Paging 3 list, keyed by a running server offset. Each load picks a
 * repository call by the configured stream type and turns the ApiResponse into either an error
 * state or a result. A result then has ignored items removed, comments attached, tags sorted and
 * local votes applied on a background dispatcher before a Page is built. Offsets advance by the
 * raw server count kept in pageSize, so filtering never shifts the next request, and a short page
 * ends paging unless the cache is used. Optional mergers reorder each uncached page, and every
 * outcome is reported through the shared LiveData state.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingState
import app.db.entity.CacheEntry
import app.cardfeed.HipsterMerger
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import app.datasource.PagedDataSource.SourceConfig
import app.datasource.PagedDataSource.SourceConfig.SourceType
import logging.Logger
import app.prefs.defaultSettings
import app.remoteconfig.RemoteConfig
import app.shop.ShopMerger
import app.xad.XAdMerger
import com.google.firebase.perf.metrics.AddTrace
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.sortTags
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.item.model.ItemsResult
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stream.PlacementCallback

/**
 * The ignore sets filter items only when both are given. useCache keeps paging going after short
 * pages and turns off merger reordering and comment-count adjustments.
 */
open class ItemDataSource(
        val dataSourceRepository: ItemRepository,
        private val analytics: Analytics,
        viewModelScope: CoroutineScope,
        sourceConfig: SourceConfig = SourceConfig(),
        state: MutableLiveData<Pair<LoadState, ErrorReason>> = MutableLiveData(LoadState.IDLE to ErrorReason.NONE),
        private val ignoreUserSet: HashSet<Int>? = null,
        private val ignoreItemSet: HashSet<String>? = null,
        private val useCache: Boolean = false,
        hipsterMerger: HipsterMerger? = null,
        shopMerger: ShopMerger? = null,
        xAdMerger: XAdMerger? = null,
) : PagedDataSource<Int, Any>(viewModelScope, sourceConfig, state) {

    /**
     * Null mergers are dropped, and the rest run in the order hipster, shop, xAd on every uncached
     * page.
     */
    private val mergers: List<PlacementCallback> = listOf(hipsterMerger, shopMerger, xAdMerger).filterNotNull()

    /**
     * A refresh resumes from the next offset of the page nearest the anchor, and returns null when
     * there is no anchor or no nearby page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.nextKey
            }

    override suspend fun loadAfter(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        // The key is the offset handed out earlier as nextKey, so 0 is used only when Paging
        // passes none.
        val pageIndex = params.key ?: 0
        val response = getRequest(pageIndex, params.loadSize)
        handleResponse(response, params.loadSize)
    } catch (e: CancellationException) {
        Logger.warn("Loading Items canceled")
        postIdle()
        LoadResult.Error(Throwable())
    } catch (e: Exception) {
        Logger.warn("error more items not loaded")
        Logger.logException(e)
        // Failures here post the load-more error, unlike loadInitial, which posts the initial-load
        // error.
        postErrorLoadMore(ErrorReason.EXCEPTION)
        LoadResult.Error(Throwable())
    }

    override suspend fun loadInitial(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val response = fetchPage(params)
        handleResponse(response, params.loadSize)
    } catch (e: CancellationException) {
        Logger.warn("Loading Items canceled")
        postIdle()
        LoadResult.Error(Throwable())
    } catch (e: Exception) {
        Logger.warn("error items not loaded")
        Logger.logException(e)
        postError(ErrorReason.EXCEPTION)
        LoadResult.Error(Throwable())
    }

    suspend fun getRequest(offset: Int = 0, amount: Int): ApiResponse<out ItemsResult?> {
        if (offset == 0) {
            // The stream type is logged to analytics only when the first page at offset 0 is
            // requested.
            analytics.logEventWithPairs("stream_type", "name" to sourceType.type.name.lowercase(Locale.ROOT))
        }
        // Each stream type maps to one repository call. Unmatched types get a response built from
        // an exception, and no request is made.
        return when (sourceType.type) {
            SourceType.NEW -> dataSourceRepository.newAsync(offset, amount)
            SourceType.TAG -> dataSourceRepository.featuredAsync(sourceType.tagId, sourceType.filterIds, offset, amount)
            // FILTER, FEATURED and POPULAR all go through filterAsync, and missing filter ids
            // become an empty list.
            SourceType.FILTER -> dataSourceRepository.filterAsync(filterIds = sourceType.filterIds ?: emptyList(), offset = offset, amount = amount)
            SourceType.SEARCH -> dataSourceRepository.searchAsync(query = sourceType.query, filterIds = sourceType.filterIds ?: emptyList(), offset = offset, amount = amount)
            SourceType.FEATURED -> dataSourceRepository.filterAsync(filterIds = sourceType.filterIds ?: emptyList(), offset = offset, amount = amount)
            SourceType.PROFILE -> dataSourceRepository.usersItemsAsync(userId = sourceType.userId, offset = offset, amount = amount)
            SourceType.BOOKMARKS -> dataSourceRepository.usersBookmarksAsync(offset = offset, amount = amount)
            SourceType.POPULAR -> dataSourceRepository.filterAsync(filterIds = sourceType.filterIds ?: emptyList(), offset = offset, amount = amount)
            SourceType.TRENDING -> dataSourceRepository.trendingAsync(offset = offset, amount = amount)
            SourceType.REVIEW -> dataSourceRepository.popularAsync(offset, amount)
            SourceType.UPLOADS -> dataSourceRepository.usersUploadsAsync(offset = offset, amount = amount)
            else -> ApiResponse.create(Exception("Illegal request type: ${sourceType.type.name}"))
        }
    }

    private suspend fun handleCallback(itemResultIO: ItemsResult, requestedSize: Int): LoadResult<Int, Any> {
        // This check runs after filtering, while pageSize still holds the server's count, which
        // tells "everything was filtered out" apart from "nothing was returned".
        if (itemResultIO.items.isNullOrEmpty()) {
            Logger.info("result: List size: EMPTY sourceType:${sourceType.type} - requestedSize: $requestedSize before amountLoaded: $startPosition")
            if (pageSize > 0) {
                // every item on this page was ignored; move past it and keep paging
                startPosition += pageSize
                postIdle()
                // Example: with 20 requested, 20 returned and all ignored, the offset moves on by
                // 20 and an empty page keeps paging alive.
                return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = if (pageSize != requestedSize && !useCache) null else startPosition)
            }
            // When nothing came back, a first page fails with a content error, while a later page
            // ends paging with an empty page.
            if (startPosition > 0) postErrorLoadMore(ErrorReason.CONTENT) else postError(ErrorReason.CONTENT)
            return if (startPosition == 0) LoadResult.Error(Throwable()) else emptyResult()
        }

        val newList = itemResultIO.items.toMutableList<Any>()
        when (sourceType.type) {
            // For NEW streams, the first item of the page feeds the stored latest-release
            // timestamp.
            SourceType.NEW -> updateLatestNewTimestamp(newList[0] as Item)
            else -> {}
        }

        // Example: startPosition 40, with 20 returned and 3 filtered out, becomes 60, so the next
        // request starts where the server left off.
        startPosition += pageSize
        // a short page ends paging unless the cache is used
        val nextKey = if (pageSize != requestedSize && !useCache) null else startPosition

        if (!useCache) for (merger in mergers) {
            // Each merger gets the page's start offset, its raw size, the new offset and the list,
            // which it reorders in place.
            merger.reorderPlacement(startPosition - pageSize, pageSize, startPosition, newList)
        }

        Logger.info("result: List size: ${newList.size} sourceType:${sourceType.type} - next page offset: $nextKey newItemCount: $pageSize requestedSize: $requestedSize")
        postIdle()
        return LoadResult.Page(data = newList, prevKey = null, nextKey = nextKey)
    }

    private suspend fun handleResponse(response: ApiResponse<out ItemsResult?>, requestedSize: Int): LoadResult<Int, Any> {
        val logContext = "stream ${sourceType.type.name}"

        val result = when (response) {
            is ApiSuccessResponse -> response.body
            is ApiErrorResponse -> {
                val apiErrorData = response.toErrorResponse()
                // A parsed error body supplies its enum name and message. Otherwise the raw error
                // message and "code message" are reported.
                val errorCodeOrMessage = if (apiErrorData != null) "errorCode" to apiErrorData.asEnum().name
                        else "errorMessage" to response.errorMessage
                val errorMessageOrSpecificMessage = if (apiErrorData != null) "errorMessage" to apiErrorData.message
                        else "errorMessage" to "${response.code} ${response.errorMessage}"
                Logger.warn("server error: $logContext: (${response.code}) ${errorCodeOrMessage.second}")
                analytics?.logEventWithPairs(
                    "server",
                    "from" to logContext,
                    "type" to response.code,
                    errorCodeOrMessage,
                    errorMessageOrSpecificMessage,
                )
                null
            }
            is ApiEmptyResponse -> null
        }

        if (result == null) {
            if (response is ApiErrorResponse) {
                // Server errors post SERVER. An empty body posts CONTENT on the first page but
                // SERVER on later pages.
                if (startPosition > 0) postErrorLoadMore(ErrorReason.SERVER) else postError(ErrorReason.SERVER)
            } else {
                Logger.info("Response failed: no content received")
                if (startPosition > 0) postErrorLoadMore(ErrorReason.SERVER) else postError(ErrorReason.CONTENT)
            }
            return LoadResult.Error(Throwable())
        }
        // The raw count is taken before transformContent removes ignored items, and it is what
        // later advances the offset.
        pageSize = result.items.size
        val transformed = transformContent(result)
        return handleCallback(transformed, requestedSize)
    }

    /**
     * A null nextKey tells Paging there is nothing more to load.
     */
    private fun emptyResult(): LoadResult<Int, Any> {
        Logger.info("no new items found")
        return LoadResult.Page(emptyList(), prevKey = null, nextKey = null)
    }

    /**
     * Subclasses can override how the first page is fetched. The default asks for offset 0 with
     * the load size.
     */
    open suspend fun fetchPage(params: LoadParams<Int>): ApiResponse<out ItemsResult?> {
        return getRequest(amount = params.loadSize)
    }

    /**
     * Items that already carry a live state are left untouched, so their votes are not adjusted
     * again. Every other item gets an observed state plus its locally logged vote deltas.
     */
    private suspend fun loadActions(itemsResult: ItemsResult) {
        itemsResult.items.forEach { item ->
            if (item.liveState != null) return@forEach
            // state
            item.setState(dataSourceRepository.observeItem(item.id))
            // votes
            dataSourceRepository.getLogActions(item.id).forEach { actions ->
                if (actions.upvotes != 0) item.upvotes = (item.upvotes + actions.upvotes).coerceAtLeast(0)
                // Deltas are clamped at zero: 3 upvotes with a logged -5 give 0.
                if (actions.downvotes != 0) item.downvotes = (item.downvotes + actions.downvotes).coerceAtLeast(0)
            }
        }
    }

    @AddTrace(name = "server_handle_content_remove_content")
    private fun removeIgnoredContent(result: ItemsResult) {
        // Filtering runs only when both sets exist. Users are matched by numeric id, and items in
        // the form item_<id>.
        if (ignoreUserSet != null && ignoreItemSet != null) {
            val ignoredUserIds = ignoreUserSet.toList()
            val ignoredItemIds = ignoreItemSet.toList()
            result.items = result.items.filter {
                !ignoredUserIds.contains(it.userId) && !ignoredItemIds.contains("item_${it.id}")
            }
        }
    }

    @AddTrace(name = "server_handle_content_remove_comment")
    private suspend fun removeIgnoredComments(itemsResult: ItemsResult) {
        // handle hidden sender ids
        if (itemsResult.comments.isNotEmpty()) {
            val ignoredUserIds = ignoreUserSet
            // A comment is kept only if its author is not ignored and no content is stored under
            // comment_<id>. Each dropped comment lowers its item's totalComments unless the cache
            // is used.
            val comments = itemsResult.comments.filter {
                (ignoredUserIds?.contains(it.userId) != true && dataSourceRepository.loadContent("comment_${it.id}") == null).also { keep ->
                    if (!keep) {
                        if (!useCache) itemsResult.items.find { item -> item.id == it.itemId }?.apply { totalComments -= 1 }
                    }
                }
            }
            itemsResult.comments = comments
            Logger.info("removeIgnoreComment content after: ${itemsResult.items.size}")
        }
    }

    private fun updateLatestNewTimestamp(item: Item) {
        val timeStamp = item.released.time
        // The store update is launched without waiting, so the page is returned before the
        // timestamp is written.
        defaultSettings().launch {
            val currentTimestamp = dataSourceRepository.getFeedConfig(SourceType.NEW)
            // A missing stored timestamp counts as 0, and a log entry is sent only for a newer
            // release.
            if (timeStamp > (currentTimestamp?.timestamp ?: 0L)) {
                dataSourceRepository.sendLog(CacheEntry(SourceType.NEW, timeStamp))
            }
        }
    }

    @AddTrace(name="server_handle_content_sort")
    private fun sortCommentsIntoItems(result: ItemsResult) {
        if (result.items.isEmpty()) return

        val items = result.items
        val comments = result.comments
        if (comments.isNullOrEmpty()) return

        // The last matched item is kept, so consecutive comments for the same item skip the
        // search.
        var itemI: Item? = null
        comments.forEach { cmt ->
            if (itemI == null || itemI!!.id != cmt.itemId) {
                itemI = items.find { cmt.itemId == it.id }
                if (itemI == null) Logger.info("ERROR could not sort comment to item: ${cmt.itemId} comment: $cmt")
            }
            // Items without a comments list are skipped, and a comment already present is not
            // added twice.
            if (itemI != null && itemI!!.comments != null && !itemI!!.comments!!.contains(cmt)) {
                itemI!!.comments!!.add(cmt)
            }
        }
    }

    /**
     * Tags are sorted only when the remote tag config is enabled.
     */
    private fun sortTags(result: ItemsResult) = if (RemoteConfig.tagConfig.enabled) {
        result.items.forEach { item ->
            item.sortTags()
        }
    } else {
    }

    @AddTrace(name="server_handle_content")
    private suspend fun transformContent(itemsResult: ItemsResult): ItemsResult {
        // This runs on the Default dispatcher. The four blocks mutate the same ItemsResult, and
        // that object is returned once all of them finish.
        withContext(Dispatchers.Default) {
            val startTime = System.currentTimeMillis()
            // run all transformations in parallel
            awaitAll(
                async {
                    removeIgnoredContent(itemsResult)
                },
                async {
                    // Ignored comments are removed before sorting, so dropped comments are never
                    // attached to items.
                    removeIgnoredComments(itemsResult)
                    sortCommentsIntoItems(itemsResult)
                },
                async {
                    sortTags(itemsResult)
                },
                async {
                    loadActions(itemsResult)
                },
            )
            Logger.info("transform content in ${System.currentTimeMillis() - startTime} ms")
        }
        return itemsResult
    }
}
