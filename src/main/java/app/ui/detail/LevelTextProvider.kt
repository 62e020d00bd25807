/*
 * Returns a label mapper: banned text for banned users, else a relative timestamp.
 */
package app.ui.detail

import android.view.View
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ItemUtil
import com.ixrito.app.net.data.container.Level
import app.util2.formatRelativeTime

fun levelText(itemView: View) = { it: Item? ->
    it?.userLevel.let { level ->
        if (level == Level.BANNED) {
            itemView.context.getString(Level.BANNED.toText())
        } else {
            // A null item also takes this branch, since its level is null.
            ItemUtil.itemDefaultTS(it).formatRelativeTime(itemView.context)
        }
    }
}
