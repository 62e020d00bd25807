package com.ixrito.common.intro

/**
 * What the onboarding steps of IntroUtil ask HomeActivity to do; the payload rides along in the
 * ConsumableEvent (a LoginSource for the login events, a NotificationPermissionTrigger for the
 * notification dialog).
 */
enum class IntroEvent {
    LOGIN,
    LOGIN_ABORTED,
    EDIT_PROFILE,
    NOTIFICATION_DIALOG,
}
