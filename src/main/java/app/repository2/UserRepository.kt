/*
 * Declares the user-related data contract covering notification state, ignored users,
 * subscriptions, reports and public profiles. Callers observe notification state through LiveData
 * and public profiles through a Flow. The remaining operations are suspend functions that return
 * an API response, a nullable Report or nothing.
 */
package app.repository2

import androidx.lifecycle.LiveData

import app.cache.Resource

import app.state2.NotificationState
import app.state2.Report

import app.user.IgnoredUser

import kotlinx.coroutines.flow.Flow

import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.report.model.ReportRequest
import com.ixrito.core.data.network.report.model.ReportResult
import com.ixrito.core.data.network.user.model.UserPublic
import com.ixrito.core.data.network.user.model.UserSubscriptionResult

interface UserRepository {
    /**
     * The emitted value is nullable, so observers must handle a missing state for the given id.
     */
    fun getNotificationState(notificationId: String): LiveData<NotificationState?>
    suspend fun addIgnoredUser(ignoreUser: IgnoredUser)
    suspend fun updateUserSubscription(userId: Int): ApiResponse<UserSubscriptionResult>
    suspend fun getUserSubscription(userId: Int): ApiResponse<UserSubscriptionResult>
    suspend fun dismissNotification(state: NotificationState)
    suspend fun markAsRead(state: NotificationState)
    suspend fun sendReport(report: Report)
    suspend fun removeIgnoredUser(ignoreUser: IgnoredUser)
     fun usersPublicAsync(id: Int): Flow<Resource<UserPublic?>>
    /**
     * Encryption stays on unless the caller passes false explicitly.
     */
    suspend fun reportAsync(reportRequest: ReportRequest, encryption: Boolean = true):ApiResponse<ReportResult>
    suspend fun getContentInfo(contentId: String): Report?
}
