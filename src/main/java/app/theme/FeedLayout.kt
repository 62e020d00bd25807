package app.theme

/**
 * The layout type of the feed
 */
enum class FeedLayout {
    // A waterfall layout with a search bar
    waterfall,

    // A carousel layout with a search bar
    carousel;

    /**
     * Whether the current layout contains a search bar
     */
    fun hasSearchBar(): Boolean {
        // Both constants pass this check, so it currently returns true for every layout.
        return this === waterfall || this === carousel
    }
}
