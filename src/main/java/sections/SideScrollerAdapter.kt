/*
 * Shows a horizontal, paged list of items and can put a load-state placeholder in front of it.
 * Items are diffed by id for identity and by equals for content. Every position uses one view
 * type, so every holder is an ItemViewHolder bound to the discover view model and the click
 * listener. withRefresh forwards the refresh load state to the placeholder and returns both
 * adapters joined, placeholder first.
 */
package sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import app.base.RecyclerAdapterBase
import app.cardfeed.ItemClickListener
import app.databinding.SideScrollerItemBinding
import app.ui.scroller.PlaceholderAdapter
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel

class SideScrollerAdapter(
    val clickListener: ItemClickListener<*>,
    val discoverViewModel: HomeDiscoverViewModel,
) : RecyclerAdapterBase<Item, SideScrollerViewHolder>(
        object : DiffUtil.ItemCallback<Item>() {
            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem == newItem
            }

            /**
             * With id as the identity, an item whose fields change but whose id stays the same is
             * rebound in place instead of being removed and inserted.
             */
            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    ) {
    override fun onBindViewHolder(holder: SideScrollerViewHolder, position: Int) {
        val item = getItem(position)
        // A null item leaves the holder unbound.
        if (item != null) {
            holder.bindItem(item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SideScrollerViewHolder {
        return SideScrollerViewHolder.ItemViewHolder(
            binding = SideScrollerItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            ),
            discoverViewModel,
            clickListener = clickListener,
        )
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id serves as the single view type, so every position shares one
        // holder pool.
        return R.layout.side_scroller_item
    }

    fun withRefresh(refresh: PlaceholderAdapter): ConcatAdapter {
        // Each call registers another listener, so calling withRefresh twice makes the placeholder
        // receive every refresh state twice.
        addLoadStateListener { loadStates ->
            refresh.setLoadState(loadStates.refresh)
        }
        return ConcatAdapter(refresh, this)
    }
}
