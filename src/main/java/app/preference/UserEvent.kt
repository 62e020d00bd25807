/*
 * Lists the user events: message and name updates and a username field reset.
 */
package app.preference

enum class UserEvent {
    USER_MESSAGE_UPDATED, USER_NAME_UPDATED, RESET_USERNAME_FIELD
}
