/*
 * Retrofit declarations for reading single items, item lists, new-item counts, search results and
 * comments, and for posting comments either as a plain body or as a multipart upload with a file.
 * Each method is a suspend function returning an ApiResponse, and the list endpoints page with
 * offset and amount.
 */
package com.ixrito.core.data.network.item

import com.ixrito.app.net.data.container.Comment
import com.ixrito.core.data.network.admin.model.CommentsResult
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.model.CommentRequest
import com.ixrito.core.data.network.item.model.ItemsCountResult
import com.ixrito.core.data.network.item.model.ItemsResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ItemService {

    @GET("items/{itemId}")
    suspend fun itemAsync(
        @Path("itemId") itemId: Int
    ): ApiResponse<ItemsResult?>

    /**
     * A null tagId leaves the tagId parameter out; each filter id becomes its own repeated
     * parameter, so [1, 2] gives filterId=1&filterId=2 and an empty list sends none.
     */
    @GET("items")
    suspend fun featuredAsync(
        @Query("tagId") tagId: Int?,
        @Query("filterId") filterIds: List<Int>,
        @Query("offset") offset: Int,
        @Query("amount") amount: Int
    ): ApiResponse<ItemsResult?>

    @GET("items")
    suspend fun newAsync(
        @Query("offset") offset: Int,
        @Query("amount") amount: Int
    ): ApiResponse<ItemsResult?>

    @GET("items")
    suspend fun popularAsync(
        @Query("filterId") filterIds: List<Int>,
        @Query("offset") offset: Int,
        @Query("amount") amount: Int
    ): ApiResponse<ItemsResult?>

    /**
     * Both timestamps are passed as strings under the query names top and new.
     */
    @GET("items/count")
    suspend fun newItemsCountAsync(
        @Query("top") tsLastTop: String,
        @Query("new") tsLastNew: String
    ): ApiResponse<ItemsCountResult>

    @GET("items/search")
    suspend fun searchAsync(
        @Query("query") query: String,
        @Query("filterId") filterIds: List<Int>,
        @Query("offset") offset: Int,
        @Query("amount") amount: Int
    ): ApiResponse<ItemsResult>

    @GET("items/{itemId}/comments")
    suspend fun commentsAsync(
        @Path("itemId") itemId: Int,
        @Query("offset") offset: Int,
        @Query("amount") amount: Int
    ): ApiResponse<CommentsResult>


    /**
     * Unless overridden, encryption=true and auth=true are appended to the query.
     */
    @POST("items/{itemId}/comments")
    suspend fun commentsCreateAsync(
        @Path("itemId") itemId: Int,
        @Body commentRequest: CommentRequest,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<Comment?>

    /**
     * Same path as the overload above, but sent as multipart: the file part plus the request as a
     * part named body, with no encryption parameter.
     */
    @Multipart
    @POST("items/{itemId}/comments")
    suspend fun commentsCreateAsync(
        @Path("itemId") itemId: Int,
        @Part file: MultipartBody.Part,
        @Part("body") commentRequest: CommentRequest,
        @Query("auth") auth: Boolean = true
    ): ApiResponse<Comment?>
}
