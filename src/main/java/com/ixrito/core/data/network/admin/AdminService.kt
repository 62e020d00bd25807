/*
 * Declares Retrofit suspend calls for moderation work under admin/{adminUserId}. They page through
 * reported comments, review and featured items, tags and app ratings, and they patch comments,
 * users, items and tags or delete item tags. Each result arrives wrapped in ApiResponse. Every
 * call sends an auth query flag that is true unless overridden, and calls that carry a request
 * body also send an encryption flag.
 */
package com.ixrito.core.data.network.admin

import com.ixrito.app.net.data.container.AdminRating
import com.ixrito.app.net.data.container.Item
import com.ixrito.core.data.network.admin.model.AdminEditTagRequest
import com.ixrito.core.data.network.admin.model.AdminRequestComment
import com.ixrito.core.data.network.admin.model.AdminRequestItem
import com.ixrito.core.data.network.admin.model.AdminRequestUser
import com.ixrito.core.data.network.admin.model.AdminResult
import com.ixrito.core.data.network.admin.model.AdminTagSearchResult
import com.ixrito.core.data.network.admin.model.AdminUpdateTagRequest
import com.ixrito.core.data.network.admin.model.CommentsResult
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.model.ItemsResult
import retrofit2.http.PATCH
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import app.billing.UserUtil

/**
 * Each adminUserId default reads UserUtil.storedLevelId afresh at every call, so a request uses
 * the id current at that moment. Parameter order differs between methods, so pass arguments by
 * name.
 */
@Suppress("unused")
interface AdminService {
    /**
     * With no arguments the request carries offset=0, amount=25 and auth=true, the same paging
     * defaults every listing here uses.
     */
    @GET("admin/{adminUserId}/comments/reported")
    suspend fun listReportedComments(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<CommentsResult>

    /**
     * commentId fills the {userId} placeholder, so the path ends in the comment's id, and the
     * AdminRequestComment becomes the body.
     */
    @PATCH("admin/{adminUserId}/comments/{userId}")
    suspend fun comment(
        @Path("userId") commentId: Int,
        @Body adminRequestComment: AdminRequestComment,
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<AdminResult>

    /**
     * Same path shape as comment, with the target user's id in {userId} and the AdminRequestUser
     * as the body.
     */
    @PATCH("admin/{adminUserId}/users/{userId}")
    suspend fun user(
        @Path("userId") userId: Int,
        @Body adminRequestUser: AdminRequestUser,
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<AdminResult>

    /**
     * Returns ItemsResult, the same type listFeaturedItems returns.
     */
    @GET("admin/{adminUserId}/items/itemsReview")
    suspend fun listReviewItems(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<ItemsResult>

    /**
     * Differs from listReviewItems only in its final path segment.
     */
    @GET("admin/{adminUserId}/items/markedFeatured")
    suspend fun listFeaturedItems(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<ItemsResult>

    /**
     * search has no default and follows the defaulted adminUserId, so a positional call must also
     * supply adminUserId.
     */
    @GET("admin/{adminUserId}/tags")
    suspend fun listTagsByName(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("search") search: String,
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<AdminTagSearchResult>

    /**
     * Unlike the other listings, the ratings arrive as a bare list rather than as a result object.
     */
    @GET("admin/{adminUserId}/users/ratings")
    suspend fun listAppRatings(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<List<AdminRating>>

    /**
     * Returns an Item, not an AdminResult like the other patch calls.
     */
    @PATCH("admin/{adminUserId}/items/{itemId}/tags")
    suspend fun updateItemTag(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Path("itemId") itemId: Int,
        @Body adminUpdateTagRequest: AdminUpdateTagRequest,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<Item>

    /**
     * The only DELETE call. It sends no body and no encryption flag, and ApiResponse<Any> leaves
     * its body untyped.
     */
    @DELETE("admin/{adminUserId}/items/{itemId}/tags/{tagId}")
    suspend fun deleteItemTag(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Path("itemId") itemId: Int,
        @Path("tagId") tagId: Int,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<Any>

    /**
     * Matches comment and user: the item id fills {itemId} and the AdminRequestItem is the body.
     */
    @PATCH("admin/{adminUserId}/items/{itemId}")
    suspend fun item(
        @Path("itemId") itemId: Int,
        @Body adminRequestItem: AdminRequestItem,
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<AdminResult>

    /**
     * As with deleteItemTag, the result is typed as Any, so callers must cast before reading
     * fields from it.
     */
    @PATCH("admin/{adminUserId}/tags/{tagId}")
    suspend fun editTag(
        @Path("adminUserId") adminUserId: Int = UserUtil.storedLevelId,
        @Path("tagId") tagId: Int,
        @Body adminEditTagRequest: AdminEditTagRequest,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<Any>
}
