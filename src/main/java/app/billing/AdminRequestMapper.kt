/*
 * Translates a moderation action into the admin request body for a comment, an item or a user, and
 * each function returns null for actions that do not belong to its target. A caller can try each
 * mapper and use whichever one gives a non-null body.
 */
package app.billing

import app.media.ModerationAction
import com.ixrito.app.net.data.container.CommentStatus
import com.ixrito.app.net.data.container.FeatureState
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.UploadState
import com.ixrito.core.data.network.admin.model.AdminRequestComment
import com.ixrito.core.data.network.admin.model.AdminRequestItem
import com.ixrito.core.data.network.admin.model.AdminRequestUser
import com.ixrito.core.data.network.admin.model.UploadBanLevel

fun ModerationAction.toCommentRequest(): AdminRequestComment? {
    return when (this) {
        ModerationAction.COMMENT_DELETE -> AdminRequestComment(CommentStatus.REJECTED)
        ModerationAction.COMMENT_ACCEPT -> AdminRequestComment(CommentStatus.RELEASED)
        else -> null
    }
}

fun ModerationAction.toItemRequest(): AdminRequestItem? {
    return when (this) {
        // Every item action other than delete keeps the upload released, and they differ only in
        // the feature state.
        ModerationAction.ITEM_DELETE -> AdminRequestItem(UploadState.REJECTED)
        ModerationAction.ITEM_ACCEPT -> AdminRequestItem(UploadState.RELEASED)
        ModerationAction.ITEM_FEATURE -> AdminRequestItem(UploadState.RELEASED, FeatureState.INSTANT)
        ModerationAction.ITEM_FEATURE_LATER -> AdminRequestItem(UploadState.RELEASED, FeatureState.MARK)
        ModerationAction.ITEM_FEATURE_LATER_REMOVE -> AdminRequestItem(UploadState.RELEASED, FeatureState.UNMARK)
        ModerationAction.ITEM_FEATURE_REMOVE -> AdminRequestItem(UploadState.RELEASED, FeatureState.UNFEATURE)
        else -> null
    }
}

fun ModerationAction.toUserRequest(uploadBanLevel: UploadBanLevel?): AdminRequestUser? {
    return when (this) {
        // A level is sent as the enum's declaration position, so reordering Level changes the
        // number that is sent.
        ModerationAction.USER_BAN -> AdminRequestUser(Level.BANNED.ordinal)
        ModerationAction.USER_UNBAN -> AdminRequestUser(Level.NORMAL.ordinal)

        ModerationAction.USER_MAKE_PREMIUM -> AdminRequestUser(Level.PREMIUM.ordinal)
        ModerationAction.USER_MAKE_MODERATOR -> AdminRequestUser(Level.MOD.ordinal)
        // A name reset sends no level and sets the second field to true.
        ModerationAction.USER_RESET_NAME -> AdminRequestUser(null, true)
        ModerationAction.USER_UPLOAD_BAN -> {
            // An upload ban needs a level, and without one no request is made. REMOVE sends no
            // code and true in the last field, while any other level sends its code and false.
            when (uploadBanLevel) {
                null -> null
                else -> AdminRequestUser(
                    null,
                    null,
                    if (uploadBanLevel != UploadBanLevel.REMOVE) uploadBanLevel.code else null,
                    uploadBanLevel == UploadBanLevel.REMOVE
                )
            }
        }
        else -> null
    }
}
