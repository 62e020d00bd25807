package app.placeholder

/**
 * Marker type with no implementation, so callers must handle a null result.
 */
interface Placeholder {
    companion object {
        // There is no instance to hand out.
        fun resolve(): Placeholder? = null
    }
}
