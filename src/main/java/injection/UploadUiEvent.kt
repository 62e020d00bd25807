package injection

/**
 * Events UploadViewModel sends to UploadFragment.
 */
enum class UploadUiEvent {
    LOGIN,
    RULES,
    SHOW_UPLOAD_DIALOG,
    VERIFY_UPLOAD,
    START_UPLOAD,
    SHOW_VERIFY_EMAIL,
    NOTIFICATION_DIALOG,
}
