/*
 * Declares the operations for user actions on items and comments. Local ones cover action limits,
 * report state, bookmark, vote and comment flags, pending action logs, share history and ignored
 * users. Remote ones are suspend network calls for user actions, bookmarks, comments, reports and
 * item lookups, all returning ApiResponse wrappers. Several remote calls take an encryption flag
 * that defaults to true. Default arguments declared here apply to every caller using the
 * interface, because Kotlin overrides cannot redeclare them.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.billing.UserUtil
import app.log.LogAction
import app.share.ShareHistory
import app.state2.Mention
import app.state2.Report
import app.user.IgnoredUser
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.model.CommentRequest
import com.ixrito.core.data.network.item.model.ItemsResult
import com.ixrito.core.data.network.report.model.ReportRequest
import com.ixrito.core.data.network.report.model.ReportResult
import com.ixrito.core.data.network.user.model.BookmarkRequest
import com.ixrito.core.data.network.user.model.BookmarkResult
import com.ixrito.core.data.network.user.model.UserActionsRequest
import okhttp3.MultipartBody

interface UserActionRepository {
    /**
     * Without an explicit amount, one unit is reversed.
     */
    suspend fun reverseAction(actionType: DialogType, amount: Int = 1)
    suspend fun checkAction(actionType: DialogType): Boolean
    suspend fun saveState(report: Report)
    suspend fun findIdByName(name: String): Int?
    suspend fun loadState(contentId: String): Report?
    fun getStates(): LiveData<List<Mention>>
    /**
     * Every flag defaults to null, so a caller passes only the flags it wants to hand on to the
     * state store.
     */
    suspend fun changeItemState(imageItem: Item, bookmark: Boolean? = null, vote: Boolean? = null, resetVote: Boolean? = null, commented: Boolean? = null)
    /**
     * The userId default calls UserUtil.currentUserId() on every call, not once, so it tracks the
     * user signed in at call time.
     */
    suspend fun usersActionsAsync(userActionsRequest: UserActionsRequest, userId: Int = UserUtil.currentUserId(), encryption: Boolean = true): ApiResponse<Any>
    suspend fun hasLog(): Boolean
    suspend fun getLogCount(): Int
    /**
     * The callback receives a UserActionsRequest, and its Boolean result goes back to the log
     * store.
     */
    suspend fun combineLogs(combine:suspend (UserActionsRequest) -> Boolean)
    suspend fun usersBookmarksCreateAsync(userId: Int = UserUtil.currentUserId(), bookmarkRequest: BookmarkRequest, encryption: Boolean = true): ApiResponse<BookmarkResult>
    /**
     * Unlike bookmark creation, deletion has no encryption parameter.
     */
    suspend fun usersBookmarksDeleteAsync(userId: Int = UserUtil.currentUserId(), itemId: Int): ApiResponse<BookmarkResult>
    suspend fun updateCommentVotes(comments: Pair<Comment, Comment?>, vote: Boolean?, resetVote: Boolean?)
    /**
     * Unlike commentsCreateAsync, the file-upload variant takes no encryption flag.
     */
    suspend fun createCommentWithFile(itemId: Int, file: MultipartBody.Part, commentRequest: CommentRequest): ApiResponse<Comment?>
    suspend fun commentsCreateAsync(itemId: Int, commentRequest: CommentRequest, encryption: Boolean = true): ApiResponse<Comment?>
    suspend fun reportAsync(reportRequest: ReportRequest, encryption: Boolean = true): ApiResponse<ReportResult>
    suspend fun saveLog(logAction: LogAction)
    suspend fun itemAsync(itemId: Int): ApiResponse<ItemsResult?>
    suspend fun saveShareHistory(packageName: String)
    /**
     * Returns LiveData without suspending, so observers get updates as the share history changes.
     */
    fun getShareHistory(): LiveData<ShareHistory>
    suspend fun saveIgnoreUser(ignoreUser: IgnoredUser)
}
