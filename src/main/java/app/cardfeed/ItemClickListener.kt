/*
 * Receives clicks and long clicks on an item, with its adapter position and image view.
 */
package app.cardfeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrito.app.net.data.container.Item

interface ItemClickListener<T : RecyclerView.ViewHolder> {
    fun onItemClicked(item: Item?, position: Int, image: View)
    fun onItemLongClicked(item: Item?, position: Int, image: View): Boolean
}
