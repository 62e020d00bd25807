/*
 * Formats an item's downloads count as text through formatIntCount, or gives null when there is no
 * item.
 */
package app.ui.detail

import app.util2.formatIntCount
import com.ixrito.app.net.data.container.Item

object ItemDownloadsGetter : (Item?) -> String? {
    override fun invoke(item: Item?): String? = item?.let { it.downloads.formatIntCount() }
}
