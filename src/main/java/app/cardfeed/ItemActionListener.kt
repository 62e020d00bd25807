package app.cardfeed

import android.view.View
import com.ixrito.app.net.data.container.Item

/**
 * Per-item actions of the admin card rows. onItemImageClick takes the view first, unlike
 * onItemClick.
 */
interface ItemActionListener {
    fun onItemClick(item: Item?, position: Int, clickedView: View)
    fun onItemImageClick(clickedView: View?, item: Item?, position: Int)
    fun onItemDelete(item: Item?, clickedView: View?)
    fun onItemEdit(item: Item?, clickedView: View?)
    fun onItemFeatureLaterRemove(item: Item?, clickedView: View?)
    fun onItemFeatureRemove(item: Item?, clickedView: View?)
    fun onItemMoreClick(item: Item?, clickedView: View?)
}
