/*
 * Reads an item's title, passing null through when there is no item.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

object ItemTitleGetter : (Item?) -> String? {
    override fun invoke(item: Item?): String? = item?.title
}
