/*
 * Mapping function that returns the same text instance it receives.
 */
package app.ui.detail

internal object IdentityTextMapper : (CharSequence) -> CharSequence {
    override fun invoke(p1: CharSequence) = p1
}
