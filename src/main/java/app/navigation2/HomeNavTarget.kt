/*
 * Lists home-screen navigation targets as constants; the enum holds no data.
 */
package app.navigation2

enum class HomeNavTarget {
    FAB, FILTER, FILTER_HIPSTER, LOGIN, NOTIFICATION_DIALOG, PUBLIC_PROFILE, SEARCH,
    SETTINGS, SETTINGS_USER, SHOW_ADMIN, SHOW_BUY, SHOW_INVITE, TAG, TAG_HIPSTER;
}
