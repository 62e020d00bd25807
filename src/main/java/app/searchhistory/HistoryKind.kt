/*
 * Enum of history entry kinds, with SEARCH as its only constant.
 */
package app.searchhistory

enum class HistoryKind {
    SEARCH
}
