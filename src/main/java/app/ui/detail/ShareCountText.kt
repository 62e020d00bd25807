/*
 * Formats an item's share count for display, with null for a null item. Downloads are added when
 * the combine-shares preference is on, which is read on every call. For example, 3 shares and 2
 * downloads format as 5.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item
import app.prefs.AppPrefs
import app.util2.formatIntCount

internal object ShareCountText : (Item?) -> String? {
    override fun invoke(p1: Item?): String? {
        return p1?.run {
            (
                if (AppPrefs.instance.isCombineSharesEnabled())
                    shares + downloads
                else
                    shares
            ).formatIntCount()
        }
    }
}
