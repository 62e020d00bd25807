/*
 * Names four kinds of discover event: search, tag, filter and item click.
 */
package sections

enum class DiscoverEventType {
    SEARCH,
    TAG,
    FILTER,
    ITEM_CLICKED,
}
