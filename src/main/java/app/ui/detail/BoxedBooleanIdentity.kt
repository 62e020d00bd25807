/*
 * Returns its non-null Boolean argument unchanged, as a function object.
 */
package app.ui.detail

object BoxedBooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean = p1
}
