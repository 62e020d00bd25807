/*
 * Supplies hipster data two ways: a paged flow for the carousel and a cached flow for the stream
 * list. The list flow takes one snapshot of the cached stream rows and decides whether to refetch,
 * using a shared last-fetch time and a cache lifetime from remote config. Fresh results replace
 * the stored rows. After that, callers see database updates wrapped as Resource values, and
 * network failures still deliver the cached rows as errors.
 */
package app.hipster

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.cache.HipsterRemoteMediator
import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import app.db.hipster.HipsterDao
import app.remoteconfig.RemoteConfig
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.HipsterOrigin
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.hipster.HipsterService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A data repository to fetch hipsters.
 */
class HipsterRepositoryImpl(
    private val hipsterDao: HipsterDao,
    private val hipsterService: HipsterService,
    private val analytics: Analytics
) : HipsterDataSource {

    /**
     * Only rows tagged CAROUSEL are paged, so fetched items appear only if they are stored under
     * that origin.
     */
    @ExperimentalPagingApi
    override fun getHipsterResult() =
        Pager(
            config = PagingConfig(24, enablePlaceholders = true),
            remoteMediator = HipsterRemoteMediator(hipsterDao, hipsterService, analytics, 24),
            pagingSourceFactory = { hipsterDao.pagingByOrigin(HipsterOrigin.CAROUSEL.name) }
        ).flow

    /**
     * Single source of truth for hipster data.
     */
    override fun getHipsterList(): Flow<Resource<List<Hipster>>> = flow {
        emit(Resource.loading(null, true))
        // A single snapshot is taken; it is null if the DAO flow ends without emitting.
        val currentData = hipsterDao.observeByOrigin(HipsterOrigin.STREAM.name).firstOrNull()
        // Fetch from the network when nothing is cached or the cache has expired
        if (currentData.isNullOrEmpty() ||
            System.currentTimeMillis() - lastFetchTime >= RemoteConfig.streamConfig.hipsterConfig.cacheTimeHoursToMillis()
        ) {
            // This loading state carries the cached rows so they can be shown during the refresh.
            emit(Resource.loading(currentData, currentData != null))
            hipsterService.hipsterCarousel(amount = 48).collect { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        response.body?.let {
                            // The time is recorded only for a non-null body, so a null body leaves
                            // the cache counted as expired.
                            lastFetchTime = System.currentTimeMillis()
                            // The old stream rows are removed so that items missing from the new
                            // response do not linger.
                            hipsterDao.deleteByOrigin(HipsterOrigin.STREAM.name)
                            it.forEach { item ->
                                item.origin = HipsterOrigin.STREAM
                            }
                            hipsterDao.insertAll(it)
                        }
                        // Results come from the database rather than the response, so later writes
                        // also reach callers.
                        emitAll(hipsterDao.observeByOrigin(HipsterOrigin.STREAM.name).map { Resource.success(it) })
                    }
                    is ApiErrorResponse -> {
                        reportError(analytics, "hipster", response)
                        // On failure, the cached rows are emitted together with the error message
                        // and code.
                        emitAll(hipsterDao.observeByOrigin(HipsterOrigin.STREAM.name).map {
                            Resource.error(response.errorMessage, response.code, it)
                        })
                    }
                    is ApiEmptyResponse -> {
                        reportEmpty(analytics, "hipster", response)
                        emitAll(hipsterDao.observeByOrigin(HipsterOrigin.STREAM.name).map {
                            Resource.error(null, response.code, it)
                        })
                    }
                    else -> {}
                }
            }
        } else emitAll(hipsterDao.observeByOrigin(HipsterOrigin.STREAM.name).map { Resource.success(it) })
    }.flowOn(Dispatchers.IO)

    companion object {
        // The value -1 means never fetched, so the age check passes on the first call. The value
        // is shared by every instance and lasts only for the process.
        var lastFetchTime: Long = -1
    }
}
