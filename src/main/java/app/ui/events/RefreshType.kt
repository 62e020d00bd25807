package app.ui.events

/**
 * Type of refresh needed
 */
enum class RefreshType {
    /**
     * Constants hold no data; adding one may require updating exhaustive when expressions.
     */
    REFRESH_TOP,
    REFRESH_NEW,
    REFRESH_POPULAR,
    REFRESH_DISCOVER,
    REFRESH_PROFILE
}
