package ads

/**
 * Represents the lifecycle state of an advertisement.
 * Tracks ad loading progression and user interaction.
 */
enum class AdState {

    /** No ad load in progress */
    IDLE,

    /** Ad is loading */
    LOADING,

    /** Ad loaded and ready to display */
    READY,

    /** Ad failed to load */
    FAILED,

    /** Ad was clicked */
    CLICKED,

    /** Ad was closed */
    CLOSED,

    /** Ad was opened */
    OPENED
}
