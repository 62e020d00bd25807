/*
 * True when the item is null, its comments are null, or its comments are empty.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

object ItemHasNoCommentsCheck : (Item?) -> Boolean {
    override fun invoke(item: Item?): Boolean {
        val comments = item?.comments
        return comments == null || comments.isEmpty()
    }
}
