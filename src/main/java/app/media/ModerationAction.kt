/*
 * Lists moderation operations on comments, items and users, such as deleting, accepting, featuring
 * and banning.
 */
package app.media

enum class ModerationAction {
    COMMENT_DELETE,

    COMMENT_ACCEPT,

    ITEM_DELETE,

    ITEM_ACCEPT,

    ITEM_FEATURE,

    ITEM_FEATURE_LATER,

    ITEM_FEATURE_LATER_REMOVE,

    ITEM_FEATURE_REMOVE,

    USER_BAN,
    USER_UNBAN,
    USER_MAKE_PREMIUM,
    USER_MAKE_MODERATOR,
    USER_RESET_NAME,
    USER_UPLOAD_BAN
}
