/*
 * Serves tags and notification state by combining a local tag store, a notification-state DAO and
 * a remote tag service. tagAsync emits a loading state, then streams the stored tag directly if it
 * was saved during the current app start and no refresh was forced. Otherwise it fetches from the
 * network, optionally stamps the result with the session and stores it, and re-emits the stored
 * tag as success or error. The other methods hand their calls straight to the DAO or the service.
 */
package app.repository.tag

import androidx.lifecycle.LiveData
import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import app.data.tag.TagStore
import app.prefs.AppPrefs
import com.ixrito.core.data.db.state.StateDAO as StateDao
import app.state2.NotificationState
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.tag.TagService
import com.ixrito.core.data.network.tag.model.TagSubscriptionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class TagRepositoryImpl(
    private val stateDao: StateDao,
    private val tagDao: TagStore,
    private val tagService: TagService,
    private val analytics: Analytics
): TagSubscriptionApi {
    override fun observeNotificationState(notificationId: String): LiveData<NotificationState?> {
        return stateDao.observeNotificationState(notificationId)
    }

    override fun tagAsync(
        tagId: Int,
        forceFetch: Boolean,
        cacheData: Boolean
    ): Flow<Resource<Tag>> = flow {
        emit(Resource.loading(null, true))
        // firstOrNull takes only a one-time snapshot of the store; the live stream is subscribed
        // to again below.
        val inMemory = tagDao.tagAsync(tagId).firstOrNull()
        // Cached tag from the current app session is served without a network call
        if (inMemory != null
            && !forceFetch
            && AppPrefs.appStarts.value == inMemory.session
        ) {
            // emitAll keeps collecting the store, so later inserts for this id are re-emitted and
            // the flow stays open while the store flow does.
            emitAll(tagDao.tagAsync(tagId).map {
                Resource.success(it)
            })
            return@flow
        }
        // Stale stored data is shown while loading; the flag is true only when a stored tag
        // exists.
        emit(Resource.loading(inMemory, inMemory != null))
        // hit network
        tagService.tagAsync(tagId).collect {
            handleResponse(it, tagId, cacheData)
        }
    }.flowOn(Dispatchers.IO)

    private suspend fun FlowCollector<Resource<Tag>>.handleResponse(
        response: ApiResponse<Tag>,
        id: Int,
        cache: Boolean,
    ) {
        when (response) {
            is ApiSuccessResponse -> {
                response.body?.let { data ->
                    if (cache) {
                        // Stamping the current app-start count lets the session check above skip
                        // the network on later calls in the same run.
                        data.session = AppPrefs.appStarts.value
                        tagDao.insertTag(data)
                    }
                }
                // Emits whatever the store holds for the id; with cache false, that is the
                // previously stored tag, not the fetched body.
                emitAll(tagDao.tagAsync(id).map {
                    Resource.success(it)
                })
            }
            is ApiErrorResponse -> {
                reportError(
                    analytics = analytics,
                    from = "tag",
                    apiResponse = response
                )
                // The error carries the stored tag so callers can still show it alongside the
                // message and code.
                emitAll(tagDao.tagAsync(id).map {
                    Resource.error(response.errorMessage, response.code, it)
                })
            }
            is ApiEmptyResponse -> {
                reportEmpty(
                    analytics = analytics,
                    from = "tag",
                    apiResponse = response
                )
                emitAll(tagDao.tagAsync(id).map {
                    // An empty response becomes an error with no message but with the response
                    // code.
                    Resource.error(null, response.code, it)
                })
            }
        }

    }

    override suspend fun sendNotificationState(state: NotificationState) {
        stateDao.updateNotificationState(state)
    }
    override suspend fun fetchNotificationState(notificationId: String): NotificationState? {
        return stateDao.getNotificationState(notificationId)
    }

    override suspend fun persistNotificationState(state: NotificationState) {
        stateDao.saveNotificationState(state)
    }

    // Tag subscription
    override suspend fun subscribeTag(tagId: Int): ApiResponse<TagSubscriptionResult> {
        // The raw ApiResponse is returned unchanged; the subscription result is never written to
        // the store.
        return tagService.tagSubscribeAsync(tagId)
    }

    override suspend fun unsubscribeTag(tagId: Int): ApiResponse<TagSubscriptionResult> {
        return tagService.tagUnsubscribeAsync(tagId)
    }
}
