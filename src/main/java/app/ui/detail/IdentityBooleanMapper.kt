/*
 * Mapping function that returns its Boolean input unchanged.
 */
package app.ui.detail

internal object IdentityBooleanMapper : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean) = p1
}
