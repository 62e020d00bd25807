/*
 * The actions a RenditionRequest can carry for its step in a plan.
 */
package app.media.rendition

enum class RenditionAction {
    TERMINATE,
    NEXT,
    SKIP
}
