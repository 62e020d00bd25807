/*
 * Single-constant enum naming the share action.
 */
package app.filter

enum class ShareAction {
    SHARE
}
