/*
 * Declares the suspend operations a comment source relies on: fetching a page of comments by item,
 * offset and amount, saving single comments, and lookups for counts, user ids and mentions.
 */
package comment.source

import app.state2.Mention
import com.ixrito.app.net.data.container.Comment
import com.ixrito.core.data.network.admin.model.CommentsResult
import com.ixrito.core.data.network.helpers.ApiResponse

interface CommentRepository {
    suspend fun commentsAsync(itemId: Int, offset: Int, amount: Int): ApiResponse<CommentsResult>
    suspend fun getTotalCount(): Int
    suspend fun saveComment(comment: Comment)
    suspend fun countRecent(amount: Int): Int
    suspend fun findUserId(name: String): Int?
    suspend fun fetchComments(offset: Int, amount: Int): ApiResponse<CommentsResult>
    suspend fun handleMention(mention: Mention)


}
