/*
 * Names the three vote changes: up, down and reset.
 */
package app.ui.detail

enum class VoteAction {
    VOTE_UP,
    VOTE_DOWN,
    RESET,
}
