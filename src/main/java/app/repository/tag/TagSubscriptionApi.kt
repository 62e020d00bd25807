/*
 * Contract for following tags: subscribe and unsubscribe return the server's subscription result.
 * Notification state is keyed by a string id and can be observed as LiveData, persisted, sent or
 * fetched.
 */
package app.repository.tag

import androidx.lifecycle.LiveData
import app.cache.Resource
import app.state2.NotificationState
import kotlinx.coroutines.flow.Flow
import com.ixrito.app.net.data.container.Tag
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.tag.model.TagSubscriptionResult

interface TagSubscriptionApi {
    suspend fun subscribeTag(tagId: Int): ApiResponse<TagSubscriptionResult>
    suspend fun unsubscribeTag(tagId: Int): ApiResponse<TagSubscriptionResult>

    fun observeNotificationState(
        notificationId: String,
    ): LiveData<NotificationState?>

    /**
     * With the defaults, tagAsync(id) does not force a fetch and does cache the data.
     */
    fun tagAsync(
        tagId: Int,
        forceFetch: Boolean = false,
        cacheData: Boolean = true,
    ): Flow<Resource<Tag>>

    suspend fun persistNotificationState(state: NotificationState)

    suspend fun sendNotificationState(state: NotificationState)

    suspend fun fetchNotificationState(notificationId: String): NotificationState?
}
