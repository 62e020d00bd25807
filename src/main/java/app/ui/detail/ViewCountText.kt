/*
 * Formats an item's view count with formatIntCount; a null item yields null.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item
import app.util2.formatIntCount

internal object ViewCountText : (Item?) -> String? {
    override fun invoke(p1: Item?): String? {
        return p1?.let { it.views.formatIntCount() }
    }
}
