/*
 * Reports whether an item state's voted flag is true; a null state gives false.
 */
package app.ui.detail

import app.state2.ItemState

object FlagIsTrueCheck : (ItemState?) -> Boolean {
    override fun invoke(itemState: ItemState?): Boolean = itemState?.voted == true
}
