/*
 * Each method makes one call with no logic of its own. Item comment pages go to ItemService,
 * reported-comment pages go to AdminService, and counts, lookups and state updates go to the local
 * DAO. Network calls return ApiResponse, so callers must handle its error and empty variants,
 * while DAO calls return plain values.
 */
package comment.source

import com.ixrito.core.data.db.state.StateDAO as StateDao
import app.state2.Mention
import com.ixrito.app.net.data.container.Comment
import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.admin.model.CommentsResult
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.ItemService

/**
 * Comment lists of an item, reported comments for admins, and the local mention and comment-vote state.
 */
class CommentRepositoryImpl(
    private val itemService: ItemService,
    private val adminService: AdminService,
    private val db: StateDao
) : CommentRepository {

    /**
     * offset and amount select a page of the item's comments and pass through unchanged.
     */
    override suspend fun commentsAsync(itemId: Int, offset: Int, amount: Int): ApiResponse<CommentsResult> =
        itemService.commentsAsync(itemId, offset, amount)

    override suspend fun getTotalCount(): Int = db.countAll()

    // Attaches the comment's observable state and applies the votes stored locally
    override suspend fun saveComment(comment: Comment) = db.injectCommentLiveState(comment)

    override suspend fun countRecent(amount: Int): Int = db.addBookmarkCount(amount)

    /**
     * Returns the DAO's nullable countByName result unchanged, so null reaches the caller.
     */
    override suspend fun findUserId(name: String): Int? = db.countByName(name)

    /**
     * Named arguments keep offset and amount from being swapped, whatever order AdminService
     * declares its parameters in.
     */
    override suspend fun fetchComments(offset: Int, amount: Int): ApiResponse<CommentsResult> =
        adminService.listReportedComments(offset = offset, amount = amount)

    override suspend fun handleMention(mention: Mention) = db.updateMention(mention)
}
