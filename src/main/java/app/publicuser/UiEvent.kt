/*
 * Fixed set of UI event kinds, from dialogs to login and navigation.
 */
package app.publicuser

enum class UiEvent {
    SHOW_VERIFY_EMAIL,
    SHOW_PROFILE_IMAGE_DIALOG,
    LOGIN,
    NOTIFICATION_DIALOG,
    POP_TO_HOME,
    NOTIFY_IGNORED_LIST_CHANGED,
}
