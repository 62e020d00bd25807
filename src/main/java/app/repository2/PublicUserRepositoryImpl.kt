/*
 * Connects the user repository interface to local DAOs and remote services. Report and
 * notification state go to the state DAO, and ignored users go to their own DAO. Report submission
 * and subscription calls pass straight through to the services. Loading a public user combines
 * cache and network in one flow: after the request, every emitted value is read from the cache, so
 * network data reaches callers only by being written to the DAO first. Error and empty responses
 * are sent to analytics before their emissions.
 */
package app.repository2

import androidx.lifecycle.LiveData
import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import app.db.dao.IgnoreUserDao
import app.db.dao.UserPublicDao
import com.ixrito.core.data.db.state.StateDAO as StateDao
import app.state2.NotificationState
import app.state2.Report
import app.user.IgnoredUser
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.report.ReportService
import com.ixrito.core.data.network.report.model.ReportRequest
import com.ixrito.core.data.network.report.model.ReportResult
import com.ixrito.core.data.network.user.UserService
import com.ixrito.core.data.network.user.model.UserPublic
import com.ixrito.core.data.network.user.model.UserSubscriptionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class PublicUserRepositoryImpl(
    private val userPublicDAO: UserPublicDao,
    private val stateDAO: StateDao,
    private val userService: UserService,
    private val reportService: ReportService,
    private val analytics: Analytics,
    private val ignoreUserDAO: IgnoreUserDao
) : UserRepository {

    /**
     * Reports.
     */
    override suspend fun getContentInfo(contentId: String): Report? = stateDAO.findReport(contentId)

    override suspend fun sendReport(report: Report) {
        stateDAO.updateReport(report)
    }

    override suspend fun reportAsync(
        reportRequest: ReportRequest,
        encryption: Boolean
    ): ApiResponse<ReportResult> {

        return reportService.reportAsync(reportRequest, encryption)
    }

    /**
     * Notifications.
     */
    override fun getNotificationState(notificationId: String): LiveData<NotificationState?> {
        return stateDAO.observeNotificationState(notificationId)
    }

    override suspend fun markAsRead(state: NotificationState) {
        stateDAO.updateNotificationState(state)
    }

    override suspend fun dismissNotification(state: NotificationState) {
        stateDAO.saveNotificationState(state)
    }

    /**
     * User Network.
     */
    override suspend fun removeIgnoredUser(ignoreUser: IgnoredUser) {
        ignoreUserDAO.delete(ignoreUser)
    }

    // Emits the cached user first, then refreshes it from the network and re-emits from the cache
    override fun usersPublicAsync(id: Int): Flow<Resource<UserPublic>> = flow {
        // The first loading emission carries no data, so collectors can show progress before the
        // database read finishes.
        emit(Resource.loading(null, true))
        // first() takes a single snapshot of the cached row, which is null when this user was
        // never stored.
        val cacheUserAsync = userPublicDAO.observeById(id).first()
        // The flag is true only when a cached user exists; a null cache gives loading(null,
        // false).
        emit(Resource.loading(cacheUserAsync, cacheUserAsync != null))
        userService.usersPublicAsync(id).collect { response ->
            when (response) {
                is ApiSuccessResponse -> {
                    // A null body skips the insert, so the next emission re-reads whatever the
                    // cache already held.
                    response.body?.let { userPublicDAO.insertUserPublic(it) }
                    // Values come from observing the DAO rather than from the response body, so
                    // later database changes for this id also reach the collector as success.
                    emitAll(userPublicDAO.observeById(id).map { Resource.success(it) })
                }
                is ApiErrorResponse -> {
                    // The failure is reported to analytics under the "public user" label, and the
                    // cached user, possibly null, is attached to each error resource.
                    reportError(analytics, "public user", response)
                    emitAll(
                        userPublicDAO.observeById(id)
                            .map { Resource.error(response.errorMessage, response.code, it) }
                    )
                }
                is ApiEmptyResponse -> {
                    // An empty response becomes an error with no message but with the response
                    // code.
                    reportEmpty(analytics, "public user", response)
                    emitAll(
                        userPublicDAO.observeById(id)
                            .map { Resource.error(null, response.code, it) }
                    )
                }
            }
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getUserSubscription(userId: Int): ApiResponse<UserSubscriptionResult> =
        userService.usersUnsubscribeAsync(userId)

    override suspend fun updateUserSubscription(userId: Int): ApiResponse<UserSubscriptionResult> =
        userService.usersSubscribeAsync(userId)

    override suspend fun addIgnoredUser(ignoreUser: IgnoredUser) {
        ignoreUserDAO.insert(ignoreUser)
    }

}
