/*
 * Implements ModerationApi by forwarding each call, with its arguments unchanged, to one of two
 * injected network services. Reviews go to UserService, while comment, item and user moderation go
 * to AdminService. Nothing is kept between calls, and every ApiResponse is returned exactly as the
 * service gives it.
 */
package app.data.moderation

import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.admin.model.AdminRequestComment
import com.ixrito.core.data.network.admin.model.AdminRequestItem
import com.ixrito.core.data.network.admin.model.AdminRequestUser
import com.ixrito.core.data.network.admin.model.AdminResult
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.user.UserService
import com.ixrito.core.data.network.user.model.ReviewRequest

class ModerationApiImpl(
    private val adminService: AdminService,
    private val userService: UserService
) : ModerationApi {
    /**
     * The defaults for userId and encryption declared on ModerationApi still apply to this
     * override, since Kotlin forbids restating them here.
     */
    override suspend fun usersReview(
        reviewRequest: ReviewRequest,
        userId: Int,
        encryption: Boolean
    ): ApiResponse<Any> {
        return userService.usersReview(reviewRequest, userId, encryption)
    }

    override suspend fun moderateComment(
        commentId: Int,
        adminRequestComment: AdminRequestComment
    ): ApiResponse<AdminResult> {
        // The comment id and request body are passed in the same order they arrive; failures
        // surface through whatever ApiResponse the service returns.
        return adminService.comment(
            commentId,
            adminRequestComment
        )
    }

    override suspend fun moderateItem(
        itemId: Int,
        adminRequestItem: AdminRequestItem
    ): ApiResponse<AdminResult> {
        return adminService.item(
            itemId,
            adminRequestItem
        )
    }

    override suspend fun moderateUser(
        userId: Int,
        adminRequestUser: AdminRequestUser
    ): ApiResponse<AdminResult> {
        return adminService.user(
            userId,
            adminRequestUser
        )
    }
}
