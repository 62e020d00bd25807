/*
 * Names three dialog kinds as enum constants that carry no extra data.
 */
package app.tag

enum class TagDialogType {
    SHARE,
    LOGIN,
    NOTIFICATION_DIALOG,
}
