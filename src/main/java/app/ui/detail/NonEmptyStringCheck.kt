/*
 * True only for a string that is neither null nor empty.
 */
package app.ui.detail

object NonEmptyStringCheck : (String?) -> Boolean {
    override fun invoke(p1: String?): Boolean = !p1.isNullOrEmpty()
}
