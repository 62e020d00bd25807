package log.sync

import app.log.LogAction
import com.ixrito.core.data.network.user.model.CommentActions
import com.ixrito.core.data.network.user.model.ItemActions
import com.ixrito.core.data.network.user.model.UserActionsRequest

/**
 * Checks if this [LogActionDao] has any logs that need to be sent to the server
 * @return True if this [LogActionDao] has any pending logs, false otherwise
 */
suspend fun LogActionDao.needsSync() = getPendingCount() > 0

/**
 * Zero totals become null, so a field with no activity carries null instead of 0.
 */
fun Int.nullIfZero() = if (this == 0) null else this
fun Long.nullIfZero() = if (this == 0L) null else this

/**
 * Gets all of the user reactions in this [LogActionDao] and returns
 * them to [combine]. If [combine] returns true, the logs are deleted.
 */
suspend fun LogActionDao.runUserUpdateRequest(combine: suspend (UserActionsRequest) -> Boolean) {
    // Both lists are read once, and only their ids are deleted later, so rows inserted while
    // combine runs are kept.
    val pendingLogs = getLogs()
    val syncedLogs = getSyncedLogs()
    val itemActions = LinkedHashMap<Int, ItemActions>()
    val commentActions = LinkedHashMap<Int, CommentActions>()

    pendingLogs.groupBy { it.itemId }.toList().forEach { (itemId, items) ->
        if (itemId == null) {
            // Rows without an item id are not sent, yet they are still deleted after a successful
            // combine.
            return@forEach
        }
        val actions = itemActions[itemId] ?: ItemActions()
        // For example, logs with shares 0, 2 and 1 give 3, and all zeros give null.
        actions.viewDuration = items.sumOf { it.viewDuration }.nullIfZero()
        actions.shares = items.sumOf { it.shares }.nullIfZero()
        actions.downloads = items.sumOf { it.downloads }.nullIfZero()
        actions.upvotes = items.sumOf { it.upvotes }.nullIfZero()
        actions.downvotes = items.sumOf { it.downvotes }.nullIfZero()
        itemActions[itemId] = actions
    }

    syncedLogs.groupBy { it.commentId }.toList().forEach { (commentId, comments) ->
        if (commentId == null) {
            return@forEach
        }
        val actions = commentActions[commentId] ?: CommentActions()
        actions.upvotes = comments.sumOf { it.upvotes }.nullIfZero()
        actions.downvotes = comments.sumOf { it.downvotes }.nullIfZero()
        commentActions[commentId] = actions
    }

    // Empty maps are sent as null.
    val result = UserActionsRequest(
        itemActions.ifEmpty { null },
        commentActions.ifEmpty { null }
    )

    // If the logs were successfully used, delete all of the logs that were read
    if (combine(result)) {
        // Deletion happens only when combine returns true; otherwise every row stays for the next
        // attempt.
        val logIds = pendingLogs.map { it._id }.toMutableList()
        logIds.addAll(syncedLogs.map { it._id })
        deleteLogs(logIds)
    }
}
