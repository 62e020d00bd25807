/*
 * Local state store for votes, content, comment and notification state, action limits, reports and
 * mentions, where most members are abstract queries and a few default methods combine them.
 * injectCommentLiveState pairs a comment with its observable state and folds the stored vote
 * deltas into its counters. grantAction and updateLimit read and write Action rows while holding
 * the shared limitMutex, so their read-modify-write steps on a limit never overlap. grantAction
 * uses up quota and updateLimit gives it back, with the configured ceilings read from
 * RemoteConfig.limits.
 */
package com.ixrito.core.data.db.state

import androidx.lifecycle.LiveData
import app.billing.UserUtil
import app.log.LogAction
import logging.Logger
import app.remoteconfig.RemoteConfig
import app.state2.Action
import app.state2.CommentState
import app.state2.ItemDb
import app.state2.ItemState
import app.state2.Mention
import app.state2.NotificationState
import app.state2.Report
import app.state2.limitFor
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.net.data.container.Comment
import app.state.stateMutex as limitMutex
import java.util.Date

interface StateDAO {
    // STATE LIKE VOTES
    suspend fun getLike(id: Int): ItemDb?
    suspend fun getVotesForComment(commentId: Int): List<LogAction>
    suspend fun getVotesForItem(itemId: Int): List<LogAction>
    suspend fun upsertLike(like: ItemDb)
    suspend fun removeLike(like: ItemDb)

    // STATE CONTENT
    suspend fun getContentState(id: Int): ItemState?
    fun observeContentState(id: Int): LiveData<ItemState>
    suspend fun insertContentState(state: ItemState): Long

    // STATE COMMENT
    suspend fun getCommentState(id: Int): CommentState?
    fun observeCommentState(id: Int): LiveData<CommentState>
    suspend fun countSavedBookmarks(state: CommentState): Long

    // Attaches the observable state to the comment and applies the locally stored votes
    suspend fun injectCommentLiveState(comment: Comment) {
        if (comment.liveState != null) return
        comment.setState(observeCommentState(comment.id))
        // Stored votes are deltas added to the server counts and clamped at zero, so upvotes of 3
        // with a stored delta of -5 end at 0, not -2.
        for (vote in getVotesForComment(comment.id)) {
            if (vote.upvotes != 0) {
                comment.upvotes = (comment.upvotes + vote.upvotes).coerceAtLeast(0)
            }
            if (vote.downvotes != 0) {
                comment.downvotes = (comment.downvotes + vote.downvotes).coerceAtLeast(0)
            }
        }
    }

    // STATE NOTIFICATION
    suspend fun getNotificationState(notificationId: String): NotificationState?
    fun observeNotificationState(notificationId: String): LiveData<NotificationState?>
    suspend fun saveNotificationState(state: NotificationState)
    suspend fun updateNotificationState(state: NotificationState)

    /**
     * getLimit looks rows up by DialogType ordinal, so reordering the DialogType enum would make
     * each type read a different stored row.
     */
    suspend fun getLimitByType(actionType: Int): Action?
    suspend fun getLimit(actionType: DialogType): Action? = getLimitByType(actionType.ordinal)
    suspend fun countBookmarks(): Long
    suspend fun updateAction(action: Action)

    // Checks the daily limit of the action and uses it up; on any error the action is allowed
    suspend fun grantAction(actionType: DialogType): Boolean {
        val config = RemoteConfig.limits
        val limit = when (actionType) {
            DialogType.LIMIT_DOWNLOAD -> config.dailyDownloadLimit
            DialogType.LIMIT_BOOKMARK -> config.bookmarkLimit
            DialogType.LIMIT_GIFCOMMENT -> config.dailyGifCommentLimit
            // A null share limit becomes -1, which like every type not listed here means no limit
            // at all.
            DialogType.LIMIT_SHARE -> config.dailyShareLimit ?: -1
            else -> -1
        }
        val isLimited = limit != -1
        // Premium users and unlimited types are granted at once, without taking the mutex or
        // touching the database.
        if (UserUtil.isPremium() || !isLimited) return true

        // The lock keeps this check-and-decrement from overlapping with updateLimit or another
        // grantAction on the same rows.
        limitMutex.lock()
        val granted = try {
            var action = getLimit(actionType)
            if (action != null && !action.isUnlimited()) {
                if (!action.isExpired()) {
                    // a new day starts with the full daily amount
                    if (actionType != DialogType.LIMIT_BOOKMARK) {
                        action.amount = action.type.limitFor() ?: -1
                        Logger.debug("Limit: RESET daily " + action.type.name + " updated to: " + action.amount)
                    }
                    action.updated = Date()
                    updateAction(action)
                }
            } else {
                // A bookmark row starts at 0 because its amount counts extra bookmarks allowed
                // above config.bookmarkLimit, not a daily allowance.
                val newAction = when (actionType) {
                    DialogType.LIMIT_DOWNLOAD -> Action(DialogType.LIMIT_DOWNLOAD, config.dailyDownloadLimit)
                    DialogType.LIMIT_BOOKMARK -> Action(DialogType.LIMIT_BOOKMARK, 0)
                    DialogType.LIMIT_GIFCOMMENT -> Action(DialogType.LIMIT_GIFCOMMENT, config.dailyGifCommentLimit)
                    else -> Action(DialogType.LIMIT_SHARE, config.dailyShareLimit ?: -1)
                }
                updateAction(newAction)
                // The row is read back after writing; if it still comes back null, the first
                // branch below grants access.
                action = getLimit(actionType)
                Logger.debug(
                    "Limit: CREATED daily " + action?.type?.name + " updated to: " + action?.amount +
                        " / " + action?.type?.limitFor()
                )
            }

            when {
                // Granting here means a failed write never blocks the user, at the cost of not
                // counting this use.
                action == null -> {
                    Logger.error("Could not update actions in DB! (unlimited access now)")
                    true
                }
                actionType == DialogType.LIMIT_BOOKMARK -> {
                    val bookmarksSaved = countBookmarks()
                    // With an extra amount of 2 and a bookmarkLimit of 10, the maximum is 12: 11
                    // saved bookmarks leave room and 12 do not.
                    val maxBookmarks = action.amount + config.bookmarkLimit
                    val hasRoom = bookmarksSaved < maxBookmarks
                    // A positive extra amount is decremented on every bookmark check, whether or
                    // not hasRoom is true.
                    if (action.amount > 0) {
                        updateAction(action.decrement())
                    }
                    Logger.debugFormatted(
                        "Limit: REACHED bookmark: " + hasRoom + " maxBookmarks: " + maxBookmarks +
                            " bookmarksSaved: " + bookmarksSaved + " extra: " + action.amount
                    )
                    hasRoom
                }
                // An exhausted action is refused and not decremented, so the stored amount stays
                // unchanged.
                action.isExhausted() -> {
                    Logger.debug(
                        "Limit: REACHED daily " + action.type.name + " updated to: " + action.amount +
                            " / " + action.type.limitFor()
                    )
                    false
                }
                else -> {
                    // Only this branch spends one unit of a daily limit; premium, unlimited and
                    // error paths spend nothing.
                    updateAction(action.decrement())
                    Logger.debug("Limit: UPDATED daily " + action.type.name + " updated to: " + action.amount)
                    true
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
            true
        }
        limitMutex.unlock()
        return granted
    }

    // Gives back the amount of an action that was granted before
    suspend fun updateLimit(actionType: DialogType, amount: Int) {
        limitMutex.lock()
        try {
            val action = getLimit(actionType)
            // Without a stored row there is nothing to give back, so the amount is dropped.
            if (action != null) {
                // The change is written under the same mutex as grantAction, so a refund cannot
                // interleave with a concurrent grant on the same row.
                action.addAmount(amount)
                updateAction(action)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        limitMutex.unlock()
    }

    suspend fun updateReport(report: Report)
    suspend fun findReport(contentId: String): Report?
    fun observeReports(): LiveData<List<Report>>

    fun observeMentions(): LiveData<List<Mention>>
    /**
     * The result is nullable, so callers must treat null separately from a count of zero.
     */
    suspend fun countByName(name: String): Int?
    suspend fun countAll(): Int
    suspend fun addBookmarkCount(amount: Int): Int
    suspend fun updateMention(mention: Mention)
}
