/*
 * Serves a filter by id by first emitting a loading state, then either reusing the locally stored
 * copy or fetching it from the network and saving it locally. After that decision, the emitted
 * values come from observing the local store. Success and error states therefore carry whatever
 * the store currently holds. A session stamp on each saved filter ties its reuse to the current
 * app start count. The work runs on the IO dispatcher.
 */
package app.filter.repository

import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import app.prefs.AppPrefs
import com.ixrito.app.net.data.container.Filter
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.filter.FilterService
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import filter.dao.PostDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FilterRepositoryImpl(
    private val filterDao: PostDao,
    private val filterService: FilterService,
    private val analytics: Analytics
) : FilterRepository {

    override fun filterAsync(filterId: Int): Flow<Resource<Filter>> =
        flow {
            emit(Resource.loading(null, true))

            // Takes a single snapshot only to choose a branch; the store is observed again below
            // for ongoing updates.
            val filter = filterDao.filterAsync(filterId).first()

            // The cached filter is only reused when it was stored during the current app session.
            if (filter != null && filter.session != null && AppPrefs.appStarts.value == filter.session) {
                emitAll(filterDao.filterAsync(filterId).map { Resource.success(it) })
            } else {
                // Emits any stale copy while loading; the second argument is true only when such a
                // copy exists.
                emit(Resource.loading(filter, filter != null))
                filterService.filterAsync(filterId).collect { response ->
                    when (response) {
                        is ApiSuccessResponse -> {
                            response.body?.run {
                                // Stamps the fetched filter with the current start count, so the
                                // session check above accepts it on the next request.
                                session = AppPrefs.appStarts.value
                                filterDao.insert(this)
                            }
                            emitAll(filterDao.filterAsync(filterId).map { Resource.success(it) })
                        }
                        is ApiErrorResponse -> {
                            reportError(analytics, "filter", response)
                            // Error states still carry the stored value, which is null when
                            // nothing was cached.
                            emitAll(filterDao.filterAsync(filterId).map { Resource.error(response.errorMessage, response.code, it) })
                        }
                        is ApiEmptyResponse -> {
                            reportEmpty(analytics, "filter", response)
                            emitAll(filterDao.filterAsync(filterId).map { Resource.error(null, response.code, it) })
                        }
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
}
