/*
 * Yields true only when both nullable flags are true; null counts as false.
 */
package app.ui.detail

object BothTrueCombiner : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(p1: Boolean?, p2: Boolean?): Boolean = p1 == true && p2 == true
}
