/*
 * Reads an item's username, passing null through when there is no item.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

object ItemUsernameGetter : (Item?) -> String? {
    override fun invoke(item: Item?): String? = item?.username
}
