package com.ixrito.core.data.network.tag

import com.ixrito.app.net.data.container.Tag
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.tag.model.TagSubscribeRequest
import com.ixrito.core.data.network.tag.model.TagSubscriptionResult

import app.billing.UserUtil

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 *
 * Tag retrofit api
 *
 */
interface TagService {
    /**
     * get tag with [tagId]
     *
     * @return [Tag]-[ApiResponse].
     */
    @GET("tags/{tagId}")
    fun tagAsync(
        @Path("tagId") tagId: Int,
    ): Flow<ApiResponse<Tag>>

    /**
     * subscribe user to tag
     *
     * endpoint: tags/{tagId}/subscribe
     *
     * @param tagSubscribeRequest json
     * @param encryption request params encrypted?
     * @param auth endpoint needs auth?
     * @return [TagSubscriptionResult]-[ApiResponse].
     */
    @POST("tags/{tagId}/subscribe")
    suspend fun tagSubscribeAsync(
        @Path("tagId") tagId: Int,
        @Body tagSubscribeRequest: TagSubscribeRequest = TagSubscribeRequest(),
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<TagSubscriptionResult>

    /**
     * unsubscribe from tag
     *
     * tags/{tagId}/subscribe
     *
     * @param userId user id from current session
     * @param auth endpoint needs auth?
     */
    @DELETE("tags/{tagId}/subscribe")
    suspend fun tagUnsubscribeAsync(
        @Path("tagId") tagId: Int,
        @Query("userId") userId: Int = UserUtil.storedLevelId,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<TagSubscriptionResult>
}
