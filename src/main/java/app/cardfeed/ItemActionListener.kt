package app.cardfeed

import android.view.View
import com.ixrito.app.net.data.container.Item

/**
 * Per-item actions. onItemImageClick takes the view first, unlike onItemClick.
 */
interface ItemActionListener {
    fun onItemClick(item: Item, position: Int, view: View)
    fun onItemImageClick(view: View, item: Item, position: Int)
    fun onItemDelete(item: Item, view: View)
    fun onItemEdit(item: Item, view: View)
    fun onItemShare(item: Item, view: View)
    fun onItemCopyLink(item: Item, view: View)
    fun onItemInfo(item: Item, view: View)
}
