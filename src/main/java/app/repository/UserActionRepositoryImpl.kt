/*
 * Implements UserActionRepository by forwarding each call to a single collaborator without extra
 * logic. StateDao handles action limits, reports, mentions and item or comment flags. UserService,
 * ItemService and ReportService handle network requests. LogActionDao holds pending action logs,
 * ShareHistoryRepository holds share history, and IgnoreUserDao holds ignored users. Several
 * forwards go through extension functions imported from app.state and log.sync rather than DAO
 * members. Apart from the injected dependencies the class holds no state, so ordering, threading
 * and error handling all come from the callees.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.db.dao.IgnoreUserDao
import app.log.LogAction
import app.share.ShareHistory
import com.ixrito.core.data.db.state.StateDAO as StateDao
import app.state.change
import app.state2.Mention
import app.state2.Report
import app.user.IgnoredUser
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.ItemService
import com.ixrito.core.data.network.item.model.CommentRequest
import com.ixrito.core.data.network.item.model.ItemsResult
import com.ixrito.core.data.network.report.ReportService
import com.ixrito.core.data.network.report.model.ReportRequest
import com.ixrito.core.data.network.report.model.ReportResult
import com.ixrito.core.data.network.user.UserService
import com.ixrito.core.data.network.user.model.BookmarkRequest
import com.ixrito.core.data.network.user.model.BookmarkResult
import com.ixrito.core.data.network.user.model.UserActionsRequest
import okhttp3.MultipartBody
import log.sync.LogActionDao
import log.sync.needsSync
import log.sync.runUserUpdateRequest
import share.ShareHistoryRepository

class UserActionRepositoryImpl(
    val userService: UserService,
    val itemService: ItemService,
    val reportService: ReportService,
    val stateDAO: StateDao,
    val shareHistoryDAO: ShareHistoryRepository,
    val logDAO: LogActionDao,
    val ignoreUserDAO: IgnoreUserDao
) : UserActionRepository {

    /**
     * The amount is passed positionally after the named actionType and reaches updateLimit
     * unchanged, including zero or negative values.
     */
    override suspend fun reverseAction(actionType: DialogType, amount: Int) = stateDAO.updateLimit(actionType = actionType, amount)

    /**
     * Returns the Boolean from grantAction as is; any limit bookkeeping happens inside the DAO.
     */
    override suspend fun checkAction(actionType: DialogType): Boolean = stateDAO.grantAction(actionType)

    override suspend fun saveState(report: Report) = stateDAO.updateReport(report = report)

    /**
     * Returns whatever countByName yields, null included, with no conversion.
     */
    override suspend fun findIdByName(name: String): Int? = stateDAO.countByName(name = name)

    override suspend fun loadState(contentId: String): Report? = stateDAO.findReport(contentId = contentId)

    /**
     * The return type is inferred from observeMentions and must match LiveData<List<Mention>>
     * declared in the interface.
     */
    override fun getStates() = stateDAO.observeMentions()

    /**
     * Uses the change extension from app.state; each null flag is passed through to it as null.
     */
    override suspend fun changeItemState(
        imageItem: Item,
        bookmark: Boolean?,
        vote: Boolean?,
        resetVote: Boolean?,
        commented: Boolean?
    ) = stateDAO.change(imageItem = imageItem, bookmark = bookmark, vote = vote, commented = commented, resetVote = resetVote)

    override suspend fun usersActionsAsync(userActionsRequest: UserActionsRequest, userId: Int, encryption: Boolean): ApiResponse<Any> = userService.usersActionsAsync(userActionsRequest, userId, encryption)

    /**
     * The result comes from the needsSync extension on LogActionDao, not from getPendingCount.
     */
    override suspend fun hasLog(): Boolean = logDAO.needsSync()

    override suspend fun getLogCount(): Int = logDAO.getPendingCount()

    /**
     * The callback is passed untouched to runUserUpdateRequest, which decides when to call it and
     * how to use its Boolean result.
     */
    override suspend fun combineLogs(combine: suspend (UserActionsRequest) -> Boolean) = logDAO.runUserUpdateRequest(combine = combine)

    override suspend fun usersBookmarksCreateAsync(
        userId: Int,
        bookmarkRequest: BookmarkRequest,
        encryption: Boolean
    ): ApiResponse<BookmarkResult> = userService.usersBookmarksCreateAsync(userId, bookmarkRequest, encryption)

    override suspend fun usersBookmarksDeleteAsync(userId: Int, itemId: Int): ApiResponse<BookmarkResult> = userService.usersBookmarksDeleteAsync(userId, itemId)

    /**
     * Calls the same change extension name as changeItemState, but the overload taking a comment
     * pair; the second comment may be null.
     */
    override suspend fun updateCommentVotes(comments: Pair<Comment, Comment?>, vote: Boolean?, resetVote: Boolean?) = stateDAO.change(comments = comments, vote = vote, resetVote = resetVote)

    /**
     * Calls the commentsCreateAsync overload that takes a multipart file part and has no
     * encryption argument.
     */
    override suspend fun createCommentWithFile(itemId: Int, file: MultipartBody.Part, commentRequest: CommentRequest): ApiResponse<Comment?> = itemService.commentsCreateAsync(itemId, file, commentRequest)

    override suspend fun commentsCreateAsync(itemId: Int, commentRequest: CommentRequest, encryption: Boolean): ApiResponse<Comment?> = itemService.commentsCreateAsync(itemId, commentRequest, encryption)

    override suspend fun reportAsync(reportRequest: ReportRequest, encryption: Boolean): ApiResponse<ReportResult> = reportService.reportAsync(reportRequest, encryption)

    override suspend fun saveLog(logAction: LogAction) = logDAO.insertLog(logAction)

    override suspend fun itemAsync(itemId: Int): ApiResponse<ItemsResult?> = itemService.itemAsync(itemId)

    /**
     * Wraps the package name in a new ShareHistory before saving; no other fields are set here.
     */
    override suspend fun saveShareHistory(packageName: String) = shareHistoryDAO.saveShareHistory(ShareHistory(packageName))

    override fun getShareHistory(): LiveData<ShareHistory> = shareHistoryDAO.observeShareHistory()

    /**
     * The ignored user goes straight to IgnoreUserDao.insert, so duplicate handling is left to the
     * DAO.
     */
    override suspend fun saveIgnoreUser(ignoreUser: IgnoredUser) = ignoreUserDAO.insert(ignoreUser)

}
