/*
 * Fills the local hipster table from the carousel endpoint, for a Paging source that reads rows of
 * origin CAROUSEL. Paging calls initialize to decide whether to refresh first, then load at each
 * boundary. REFRESH fetches from offset 0 and replaces the carousel rows, APPEND fetches the page
 * after the stored offset, and PREPEND never fetches. Server errors go to the logger and
 * analytics, and fall back to cached rows when any exist.
 */
package app.cache

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.db.hipster.HipsterDao
import app.remoteconfig.RemoteConfig
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.HipsterOrigin
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.hipster.HipsterService
import logging.Logger
import retrofit2.HttpException
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class HipsterRemoteMediator(
    val hipsterDao: HipsterDao,
    val hipsterService: HipsterService,
    val analytics: Analytics,
    val loadAmount: Int,
) : RemoteMediator<Int, Hipster>() {
    companion object {
        // Time of the last load, shared by all instances to decide whether the cache is stale
        private var lastFetchTime: Long = -1
    }

    /**
     * Offset of the last page written to the table; it changes only after a successful insert, so
     * a failed APPEND retries the same page.
     */
    private var offset = 0

    override suspend fun initialize(): InitializeAction {
        // With lastFetchTime at -1, the elapsed time is about the current epoch time, so the first
        // check after process start refreshes.
        return if (System.currentTimeMillis() - lastFetchTime >= RemoteConfig.streamConfig.hipsterConfig.cacheTimeHoursToMillis()) {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            // Within the cache time, an empty carousel table still forces a refresh.
            val countHipsters = hipsterDao.countByOrigin(HipsterOrigin.CAROUSEL.name)
            if (countHipsters != 0) {
                InitializeAction.SKIP_INITIAL_REFRESH
            } else {
                InitializeAction.LAUNCH_INITIAL_REFRESH
            }
        }
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Hipster>): MediatorResult {
        // Set before the request, so the cache time counts from the last attempt, whether it
        // succeeds or not.
        lastFetchTime = System.currentTimeMillis()
        var requestOffset = offset
        try {
            when (loadType) {
                LoadType.REFRESH -> requestOffset = 0
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> {
                    if (state.lastItemOrNull() == null) return MediatorResult.Success(true)
                    // With loadAmount 20, a refresh uses offset 0, the first append 20 and the
                    // next 40.
                    requestOffset += loadAmount
                }
            }

            val apiResponse = hipsterService.hipsterCarouselAsync(requestOffset, loadAmount)
            val result = when (apiResponse) {
                is ApiSuccessResponse -> apiResponse.body
                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    val errorResponse = apiResponse.toErrorResponse()
                    // Prefers the parsed error code; without a parsed body, it uses the raw
                    // message, and the extra pair becomes code plus message.
                    val errorPair = errorResponse?.run { "errorCode" to asEnum().name } ?: ("errorMessage" to apiResponse.errorMessage)
                    val errorAdditionalPair = errorResponse?.run { "errorMessage" to message }
                        ?: ("errorMessage" to "${apiResponse.code} ${apiResponse.errorMessage}")
                    Logger.logMessage("server error: hipster: (${apiResponse.code}) ${errorPair.second}")
                    analytics.logEventWithPairs("server", "from" to "hipster", "type" to apiResponse.code, errorPair, errorAdditionalPair)
                    null
                }
            }

            if (apiResponse is ApiErrorResponse) {
                // When carousel rows are cached, the error is hidden and paging ends on the stale
                // data.
                return if (hipsterDao.countByOrigin(HipsterOrigin.CAROUSEL.name) > 0) {
                    MediatorResult.Success(true)
                } else {
                    MediatorResult.Error(Throwable(apiResponse.errorMessage))
                }
            }

            // Reached for an empty response.
            if (result == null) {
                return MediatorResult.Error(Throwable())
            }

            if (loadType == LoadType.REFRESH) {
                hipsterDao.deleteByOrigin(HipsterOrigin.CAROUSEL.name)
            }
            hipsterDao.insertAll(result)
            offset = requestOffset
            // A short page ends paging, for example 13 items with loadAmount 20.
            return MediatorResult.Success(endOfPaginationReached = result.size < loadAmount)
        } catch (e: IOException) {
            Logger.logException(e)
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }
}
