/*
 * Declares Retrofit endpoints for user profiles, items, bookmarks, uploads, subscriptions,
 * avatars, ratings and actions. The two profile reads return a Flow of ApiResponse, so Retrofit
 * needs a call adapter that can produce Flow. Every other endpoint is a suspend function that
 * returns ApiResponse directly. Most endpoints default the userId to UserUtil.storedLevelId, so
 * they act on the stored user unless the caller passes another id. Most also add auth=true as a
 * query flag, and many add encryption=true where a body is sent. Paged reads take an offset and an
 * amount.
 */
package com.ixrito.core.data.network.user

import app.billing.UserUtil
import kotlinx.coroutines.flow.Flow
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.model.ItemsResult
import com.ixrito.core.data.network.user.model.AvatarResult
import com.ixrito.core.data.network.user.model.BookmarkRequest
import com.ixrito.core.data.network.user.model.BookmarkResult
import com.ixrito.core.data.network.user.model.ReviewRequest
import com.ixrito.core.data.network.user.model.UploadRequest
import com.ixrito.core.data.network.user.model.UploadResult
import com.ixrito.core.data.network.user.model.UserActionsRequest
import com.ixrito.core.data.network.user.model.UserCreateRequest
import com.ixrito.core.data.network.user.model.UserPrivate
import com.ixrito.core.data.network.user.model.UserPublic
import com.ixrito.core.data.network.user.model.UserResult
import com.ixrito.core.data.network.user.model.UserSubscribeRequest
import com.ixrito.core.data.network.user.model.UserSubscriptionResult
import com.ixrito.core.data.network.user.model.UserUpdateRequest
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    /**
     * Reads the private profile, which by default is the stored user's, and sends the auth flag.
     */
    @GET("users/{userId}")
    fun usersPrivateAsync(
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("auth") auth: Boolean = true
    ): Flow<ApiResponse<UserPrivate>>

    /**
     * The public profile needs an explicit id and, unlike the private read, sends no auth flag.
     */
    @GET("users/{userId}/public")
    fun usersPublicAsync(
        @Path("userId") userId: Int
    ): Flow<ApiResponse<UserPublic>>

    /**
     * Has no defaults, so the caller supplies the id and paging; for example, offset 50 with
     * amount 25 skips two pages of 25.
     */
    @GET("users/{userId}/items")
    suspend fun usersItemsAsync(
        @Path("userId") userId: Int,
        @Query("offset") offset: Int,
        @Query("amount") amount: Int
    ): ApiResponse<ItemsResult>

    /**
     * The defaults fetch the stored user's first 25 bookmarks; the next page would be offset 25
     * with amount 25.
     */
    @GET("users/{userId}/bookmarks")
    suspend fun usersBookmarksAsync(
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<ItemsResult>

    /**
     * Pages the same way as the bookmarks read. The multipart upload below has the same Kotlin
     * name, and the two are told apart by their parameter lists.
     */
    @GET("users/{userId}/uploads")
    suspend fun usersUploadsAsync(
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<ItemsResult>

    /**
     * The path id is the profile being subscribed to; the body defaults to a UserSubscribeRequest
     * built with no arguments.
     */
    @POST("users/{userId}/subscribe")
    suspend fun usersSubscribeAsync(
        @Path("userId") userId: Int,
        @Body userSubscribeRequest: UserSubscribeRequest = UserSubscribeRequest(),
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<UserSubscriptionResult>

    /**
     * The same name is sent twice: the path carries the profile being left, and the query carries
     * the stored user's id by default, for example DELETE users/42/subscribe?userId=7.
     */
    @DELETE("users/{userId}/subscribe")
    suspend fun usersUnsubscribeAsync(
        @Path("userId") userIdPublicProfile: Int,
        @Query("userId") userId: Int = UserUtil.storedLevelId,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<UserSubscriptionResult>

    /**
     * BookmarkRequest has no default, so every caller must build one; the bookmark goes to the
     * stored user unless another id is given.
     */
    @POST("users/{userId}/bookmarks")
    suspend fun usersBookmarksCreateAsync(
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Body bookmarkRequest: BookmarkRequest,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<BookmarkResult>

    /**
     * The bookmark to remove is named by the itemId query, because this request carries no body.
     */
    @DELETE("users/{userId}/bookmarks")
    suspend fun usersBookmarksDeleteAsync(
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("itemId") itemId: Int,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<BookmarkResult>

    /**
     * The body comes first, so a call can pass only a UserUpdateRequest; unlike most calls, no
     * auth flag is sent.
     */
    @PATCH("users/{userId}")
    suspend fun usersUpdateAsync(
        @Body userContent: UserUpdateRequest = UserUpdateRequest(),
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("encryption") encryption: Boolean = true
    ): ApiResponse<UserResult>

    /**
     * Sends no path id and no auth flag, only the creation body and the encryption flag.
     */
    @POST("users")
    suspend fun usersCreateAsync(
        @Body userCreateRequest: UserCreateRequest = UserCreateRequest(),
        @Query("encryption") encryption: Boolean = true
    ): ApiResponse<UserResult>

    /**
     * Multipart upload of the file part plus an UploadRequest under the part name "body", which
     * Retrofit's configured converter serializes.
     */
    @Multipart
    @POST("users/{userId}/uploads")
    suspend fun usersUploadsAsync(
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Part file: MultipartBody.Part,
        @Part("body") uploadRequestJson: UploadRequest,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<UploadResult>

    /**
     * Sends only the file part, with no encryption flag.
     */
    @Multipart
    @POST("users/{userId}/avatar")
    suspend fun usersAvatarAsync(
        @Part file: MultipartBody.Part,
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<AvatarResult>

    /**
     * Typed Any, so the response is not mapped to any specific model.
     */
    @POST("users/{userId}/ratings")
    suspend fun usersReview(
        @Body reviewRequest: ReviewRequest,
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<Any>

    /**
     * Also typed Any; it posts an action record for the stored user by default with both flags
     * set.
     */
    @POST("users/{userId}/actions")
    suspend fun usersActionsAsync(
        @Body userActionsRequest: UserActionsRequest,
        @Path("userId") userId: Int = UserUtil.storedLevelId,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<Any>
}
