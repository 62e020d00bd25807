/*
 * Names the places that can trigger a notification permission prompt.
 */
package notification

enum class NotificationPermissionTrigger {
    SUBSCRIBE_USER,
    SUBSCRIBE_TAG,
    UPLOAD_SENT,
    ONBOARDING,
    LOGIN,
    COMMENT,
    MAIN
}
