/*
 * Lists twelve profile event kinds; declaration order sets each ordinal.
 */
package app.profile

enum class ProfileEvent {
    LOGOUT, LOGIN, CHANGE_PROFILE_PICTURE, UPLOAD_ERROR, SHOW_ADMIN, SETTINGS, SETTINGS_USER, PUBLIC_PROFILE, SHOW_USER_UP_VOTES, SHOW_BUY, PAGE_SELECTED, REFRESH
}
