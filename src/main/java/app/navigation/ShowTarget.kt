/*
 * Declares two constants, SHOW_USER and SHOW_ITEM, for choosing what to show.
 */
package app.navigation

enum class ShowTarget {
    SHOW_USER, SHOW_ITEM
}
