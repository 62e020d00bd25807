/*
 * Declares the suspend calls for submitting a user review and for moderating a comment, item or
 * user by id, each returning the server reply wrapped in ApiResponse.
 */
package app.data.moderation

import com.ixrito.core.data.network.admin.model.AdminRequestComment
import com.ixrito.core.data.network.admin.model.AdminRequestItem
import com.ixrito.core.data.network.admin.model.AdminRequestUser
import com.ixrito.core.data.network.admin.model.AdminResult
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.user.model.ReviewRequest

import app.billing.UserUtil

interface ModerationApi {
    /**
     * The userId default is evaluated at each call that omits it, so UserUtil.getCurrentUserId()
     * is read at that moment; encryption defaults to true.
     */
    suspend fun usersReview(
        reviewRequest: ReviewRequest,
        userId: Int = UserUtil.getCurrentUserId(),
        encryption: Boolean = true
    ): ApiResponse<Any>

    suspend fun moderateComment(
        commentId: Int,
        adminRequestComment: AdminRequestComment
    ): ApiResponse<AdminResult>

    suspend fun moderateItem(
        itemId: Int,
        adminRequestItem: AdminRequestItem
    ): ApiResponse<AdminResult>

    suspend fun moderateUser(
        userId: Int,
        adminRequestUser: AdminRequestUser
    ): ApiResponse<AdminResult>
}
