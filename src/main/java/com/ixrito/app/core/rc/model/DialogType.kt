package com.ixrito.app.core.rc.model

/**
 * Stored by ordinal (DialogTypeConverter) and sent by name in dialog JSON, so new constants go
 * at the end.
 */
enum class DialogType {
    NOT_DEFINED,
    ONBOARDING_STEP,
    LOGIN,
    LOGIN_START,
    LOGIN_USER,
    LOGIN_NEWSLETTER,
    VERIFY_MAIL,
    NOTIFICATION_DIALOG,
    GDPR_ONBOARDING,
    GDPR_DECLINED,
    GDPR_BANNER,
    GDPR_SYSTEM,
    LIMIT_DOWNLOAD,
    LIMIT_GIFCOMMENT,
    LIMIT_BOOKMARK,
    LIMIT_SHARE,
    LIMIT_CLOSEBANNER,
    LIMIT_COMPLETED,
    INVITE,
    REVIEW,
    SHARE,
    REPORT_ITEM,
    REPORT_COMMENT,
    IGNORE_USER,
    USER_AVATAR,
    PREFERENCE_INFO,
    PREFERENCE_LANGUAGE,
    PREFERENCE_USERNAME,
    PREFERENCE_STATUS_MESSAGE,
    TAG_FILTER,
    EDIT_TAG,
    ERROR_BUY,
    ADMIN
}
