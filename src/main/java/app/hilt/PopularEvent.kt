/*
 * Names popular-screen events; page selection is the only one.
 */
package app.hilt

enum class PopularEvent {
    PAGE_SELECTED
}
