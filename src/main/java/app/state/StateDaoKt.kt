/*
 * Records a user's vote, bookmark and comment flags for items and comments through StateDao,
 * keeping the in-memory vote counters in step. Each change call loads the stored state or creates
 * a fresh one. It undoes any previous vote with the revert helpers before applying a new one,
 * stamps the state with the current time and saves it, counting positive save results in AppPrefs.
 * Item.toImageState produces the row used to mirror bookmarks.
 */
package app.state

import app.prefs.AppPrefs
import app.state2.CommentState
import app.state2.ItemDb
import app.state2.ItemState
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.core.data.db.state.StateDAO as StateDao
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import logging.Logger

val stateMutex = Mutex()
suspend fun StateDao.change(
    imageItem: Item?,
    bookmark: Boolean? = null,
    vote: Boolean? = null,
    resetVote: Boolean? = null,
    commented: Boolean? = null,
) {
    imageItem ?: return
    val item = imageItem
    val itemState = getContentState(item.id) ?: ItemState(item.id)
    Logger.log("imageState: change vote: OLD: $itemState")
    bookmark?.let { itemState.bookmark = it }
    commented?.let { itemState.commented = it }
    // A non-null vote wins over resetVote. For example, a stored voted=true with upvotes 10 and
    // downvotes 3, followed by vote=false, gives upvotes 9, downvotes 4 and voted=false.
    vote?.let {
        revertImageVote(itemState, item)
        if (it) item.upvotes++ else item.downvotes++
        itemState.voted = vote
    } ?: if (resetVote == true) {
        revertImageVote(itemState, item)
        itemState.voted = null
    } else Unit
    itemState.creationDate = Date()

    val inserted = insertContentState(itemState)
    Logger.log("imageState: change vote: NEW: $itemState inserted:$inserted")
    // Only a positive insert result bumps the imageStatesInserted counter; null or zero leave it
    // alone.
    inserted?.takeIf { it > 0 }?.let {
        AppPrefs.imageStatesInserted.set(AppPrefs.imageStatesInserted.value + 1L)
    }

    val itemDb = getLike(item.id)
    // Keeps the like table in line with the bookmark flag: it inserts the item when bookmarked and
    // absent, removes it when unbookmarked and present, and otherwise does nothing.
    if (itemState.bookmark == true)
        itemDb ?: upsertLike(item.toImageState())
    else itemDb?.let { removeLike(item.toImageState()) }
}


suspend fun StateDao.change(
    comments: Pair<Comment, Comment?>,
    vote: Boolean? = null,
    resetVote: Boolean? = null,
) {
    val comment = comments.first
    val commentState = getCommentState(comment.id) ?: CommentState(comment.id)
    Logger.log("CommentState: change vote: OLD: $commentState")
    vote?.let {
        revertCommentVote(commentState, comment)
        if (it) comment.upvotes = comment.upvotes + 1
        else comment.downvotes = comment.downvotes + 1
        commentState.voted = vote
    } ?: if (resetVote == true) {
        revertCommentVote(commentState, comment)
        commentState.voted = null
    } else Unit
    // The optional second comment is given the first one's final counts, so both copies show the
    // same totals.
    comments.second?.upvotes = comment.upvotes
    comments.second?.downvotes = comment.downvotes
    commentState.creationDate = Date()

    val inserted = countSavedBookmarks(commentState)
    Logger.log("commentState: change vote: NEW: $commentState inserted:$inserted")
    inserted?.takeIf { it > 0 }?.let {
        AppPrefs.commentStatesInserted.set(AppPrefs.commentStatesInserted.value + 1L)
    }

}

/**
 * Undoes the count of the previously stored vote, if any, clamping at zero so an upvote count of 0
 * stays 0.
 */
fun revertCommentVote(commentState: CommentState, comment: Comment) {
    commentState.voted?.let {
        if (it) comment.upvotes =
            (comment.upvotes - 1).coerceAtLeast(0)
        else
            comment.downvotes =
                (comment.downvotes - 1).coerceAtLeast(0)

    }
}

fun revertImageVote(
    itemState: ItemState,
    item: Item,
) {
    itemState.voted?.let {
        if (it) {
            item.upvotes =
                (item.upvotes - 1).coerceAtLeast(0)
        } else
            item.downvotes =
                (item.downvotes - 1).coerceAtLeast(0)
    }
}

/**
 * A null type maps to ordinal 0, and tags are stored by name only.
 */
fun Item.toImageState(): ItemDb =
    ItemDb(
        id = id,
        type = type?.ordinal ?: 0,
        ratio = ratio,
        url = url,
        thumbUrl = thumbUrl,
        animatedThumbUrl = animatedThumbUrl,
        shareUrl = shareUrl,
        userAvatarUrl = userAvatarUrl,
        title = title,
        created = created,
        username = username,
        userId = userId,
        userLevel = userLevel.ordinal,
        tags = tags.map { it.name },
        commentsAllowed = commentsAllowed,
        upvotes = upvotes,
        downvotes = downvotes,
    )
