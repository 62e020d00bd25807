/*
 * Lists the one-off UI actions, from login and logout to purchase and onboarding steps.
 */
package app.ui.events

/**
 * Single UI Action event.
 */
enum class UiAction {
    ADMIN_MAKE_PRO,
    LOGIN,
    LOGOUT,
    RULES,
    SHOW_BUY,
    SHOW_VERIFY_EMAIL,
    SHOW_NOTIFICATION_DIALOG,
    START_BUY,
    ON_BOARDING_FINISHED
}
