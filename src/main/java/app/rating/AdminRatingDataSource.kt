/*
 * Pages admin app ratings from a remote source using item offsets as page keys. loadInitial asks
 * for loadSize items from offset 0, and loadAfter uses the page key as the offset; both hand the
 * response to handleResponse. A success body goes to buildPageResult, which advances the inherited
 * startPosition counter and uses it as the next key. Failures are logged, sent to analytics and
 * posted to the shared state LiveData, then returned as LoadResult.Error. Coroutine cancellation
 * is rethrown rather than reported.
 */
package app.rating

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.datasource.PagedDataSource
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import app.datasource.PagedDataSource.SourceConfig
import app.datasource.PagedDataSource.SourceConfig.SourceType
import logging.Logger
import com.ixrito.app.net.data.container.AdminRating
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

open class AdminRatingDataSource(
    private val repository: RatingRemoteSource,
    private val analytics: Analytics,
    viewModelScope: CoroutineScope,
    state: MutableLiveData<Pair<LoadState, ErrorReason>> = MutableLiveData(LoadState.IDLE to ErrorReason.NONE)
) : PagedDataSource<Int, AdminRating>(
    viewModelScope,
    SourceConfig(SourceType.RATING),
    state
) {

    /**
     * Open so subclasses can swap the transport; offset defaults to 0 for the first-page call.
     */
    open suspend fun getRequest(
        offset: Int = 0,
        amount: Int
    ): ApiResponse<List<AdminRating>> = repository.fetchAppRatings(offset, amount)

    /**
     * Reads only loadSize, so the first page always starts at offset 0 whatever key params
     * carries.
     */
    open suspend fun requestFirstPage(
        params: LoadParams<Int>
    ): ApiResponse<List<AdminRating>> = getRequest(amount = params.loadSize)

    /**
     * An empty list ends paging via emptyResult. Otherwise startPosition grows by the page size,
     * and a full page yields a next key: from 0 with loadSize 20, 20 items give key 20, while 15
     * items give null and paging stops. prevKey is always null, so paging only moves forward.
     */
    fun buildPageResult(
        commentsResult: List<AdminRating>,
        requestedSize: Int
    ): LoadResult<Int, AdminRating> {
        return if (commentsResult.isEmpty()) {
            emptyResult()
        } else {
            // Update count
            startPosition += commentsResult.size
            // next page key
            val nextKey = if (commentsResult.size == requestedSize) startPosition else null
            Logger.i("Ok result: ${commentsResult.size} new: ${commentsResult.size} total: $startPosition for sourceType:$sourceType - next page offset: $nextKey")
            postIdle()
            // notify result
            LoadResult.Page(commentsResult, null, nextKey)
        }
    }

    suspend fun handleResponse(
        response: ApiResponse<List<AdminRating>>,
        requestedSize: Int
    ): LoadResult<Int, AdminRating> {
        val errorReason = "comments ${sourceType.itemId}"
        // An empty response and an error both collapse to a null body, which selects one of the
        // two failure branches below.
        val body: List<AdminRating>? = when (response) {
            is ApiSuccessResponse -> response.body
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                // report to logs
                val error = response.toErrorResponse()
                // With a parsed error, its enum name is reported as errorCode; without one, the
                // raw errorMessage is used, and msg falls back to code plus message.
                val err: Pair<String, String> = error?.let {
                    "errorCode" to it.asEnum().name
                } ?: ("errorMessage" to response.errorMessage)
                val msg: Pair<String, String> = error?.let {
                    "errorMessage" to it.message
                } ?: ("errorMessage" to "${response.code} ${response.errorMessage}")
                Logger.e("server error: $errorReason: (${response.code}) ${err.second}")
                analytics?.logEventWithPairs(
                    "server",
                    "from" to errorReason,
                    "type" to response.code,
                    err,
                    msg
                )
                null
            }
        }
        // Success, server error and empty content are the three outcomes, each posting its own
        // state.
        return if (body != null) {
            buildPageResult(body, requestedSize)
        } else if (response is ApiErrorResponse) {
            Logger.i("Response failed (already loaded $startPosition): (${response.toErrorResponseEnum().name}) - ${response.toErrorResponseMessage()}")
            // startPosition at or below 0 means nothing has loaded yet, so a first-load error is
            // posted instead of a load-more error.
            if (startPosition <= 0) {
                postError(ErrorReason.SERVER)
            } else {
                postErrorLoadMore(ErrorReason.SERVER)
            }
            // Details were already logged and posted, so the returned Throwable carries no
            // message.
            LoadResult.Error(Throwable())
        } else {
            Logger.i("Response failed: no content received")
            // Empty content on the first page is reported as CONTENT; on later pages it is posted
            // as SERVER.
            if (startPosition <= 0) {
                postError(ErrorReason.CONTENT)
            } else {
                postErrorLoadMore(ErrorReason.SERVER)
            }
            LoadResult.Error(Throwable())
        }
    }

    /**
     * A page with no items and null keys on both sides tells Paging there is nothing more to load.
     */
    fun emptyResult(): LoadResult<Int, AdminRating> = run {
        // notify empty list
        Logger.i("no new items found")
        LoadResult.Page(listOf(), null, null)
    }

    /**
     * The anchor item index serves as the key, in line with the offset-style keys that
     * buildPageResult produces.
     */
    override fun getRefreshKey(state: PagingState<Int, AdminRating>): Int? {
        return state.anchorPosition
    }

    /**
     * Loads the first page from the server.
     */
    override suspend fun loadInitial(
        params: LoadParams<Int>
    ): LoadResult<Int, AdminRating> {
        return try {
            val response = requestFirstPage(params)
            handleResponse(response, params.loadSize)
        } catch (e: CancellationException) {
            // Rethrown so the paging coroutine cancels normally instead of posting an EXCEPTION
            // error state.
            throw e
        } catch (e: Exception) {
            Logger.e("error items not loaded")
            Logger.e(e)
            postError(ErrorReason.EXCEPTION)
            LoadResult.Error(Throwable())
        }
    }

    /**
     * Just get next page from Server.
     */
    override suspend fun loadAfter(
        params: LoadParams<Int>
    ): LoadResult<Int, AdminRating> {
        return try {
            // A null key falls back to offset 0.
            val offset = params.key ?: 0
            val response = getRequest(offset, params.loadSize)
            handleResponse(response, params.loadSize)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.e("error more items not loaded")
            Logger.e(e)
            // Unlike loadInitial, a failure here is posted as a load-more error, so items already
            // shown are kept.
            postErrorLoadMore(ErrorReason.EXCEPTION)
            LoadResult.Error(Throwable())
        }
    }
}
