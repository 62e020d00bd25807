package com.ixrito.core.data.network.item

import com.ixrito.app.net.data.container.Comment
import com.ixrito.core.data.network.admin.model.CommentsResult
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.model.CommentRequest
import com.ixrito.core.data.network.item.model.ItemsCountResult
import com.ixrito.core.data.network.item.model.ItemsResult
import jl.y_2
import km.a_2
import km.f_2
import km.l_2
import km.o_2
import km.q_2
import km.s_2
import km.t_2

interface ItemService {

    @f_2("items/{itemId}")
    suspend fun itemAsync(
        @s_2("itemId") itemId: Int
    ): ApiResponse<ItemsResult?>

    /**
     * featuredAsync, newAsync and popularAsync share the "items" path and differ only in the
     * parameters they send.
     */
    @f_2("items")
    suspend fun featuredAsync(
        @t_2("tagId") tagId: Int?,
        @t_2("filterId") filterIds: List<Int>,
        @t_2("offset") offset: Int,
        @t_2("amount") amount: Int
    ): ApiResponse<ItemsResult?>

    @f_2("items")
    suspend fun newAsync(
        @t_2("offset") offset: Int,
        @t_2("amount") amount: Int
    ): ApiResponse<ItemsResult?>

    @f_2("items")
    suspend fun popularAsync(
        @t_2("filterId") filterIds: List<Int>,
        @t_2("offset") offset: Int,
        @t_2("amount") amount: Int
    ): ApiResponse<ItemsResult?>

    /**
     * The two timestamps are sent as strings under "top" and "new".
     */
    @f_2("items/count")
    suspend fun newItemsCountAsync(
        @t_2("top") tsLastTop: String,
        @t_2("new") tsLastNew: String
    ): ApiResponse<ItemsCountResult>

    @f_2("items/search")
    suspend fun searchAsync(
        @t_2("query") query: String,
        @t_2("filterId") filterIds: List<Int>,
        @t_2("offset") offset: Int,
        @t_2("amount") amount: Int
    ): ApiResponse<ItemsResult>

    @f_2("items/{itemId}/comments")
    suspend fun commentsAsync(
        @s_2("itemId") itemId: Int,
        @t_2("offset") offset: Int,
        @t_2("amount") amount: Int
    ): ApiResponse<CommentsResult>


    /**
     * Defaults to encryption and auth both true.
     */
    @o_2("items/{itemId}/comments")
    suspend fun commentsCreateAsync(
        @s_2("itemId") itemId: Int,
        @a_2 commentRequest: CommentRequest,
        @t_2("encryption") encryption: Boolean = true,
        @t_2("auth") auth: Boolean = true
    ): ApiResponse<Comment?>

    /**
     * Overload sending a file together with the comment request under "body"; unlike the one above
     * it takes no encryption flag.
     */
    @l_2
    @o_2("items/{itemId}/comments")
    suspend fun commentsCreateAsync(
        @s_2("itemId") itemId: Int,
        @q_2 file: y_2.c_2,
        @q_2("body") commentRequest: CommentRequest,
        @t_2("auth") auth: Boolean = true
    ): ApiResponse<Comment?>
}
