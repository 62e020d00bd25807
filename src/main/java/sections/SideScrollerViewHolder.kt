/*
 * Holds one side-scroller item as LiveData and derives from it the values its layout observes.
 * bindItem pushes the item, sets a placeholder colour chosen by adapter position, and then marks
 * the holder ready to start. playableState combines the item with the focus flag, and isVideo is
 * mapped from the item. transitionNameLive pairs the item with the discover view model's index
 * data, so only the holder whose item id matches that index gets a non-empty transition name.
 * ItemViewHolder attaches all of this to its binding as soon as it is built.
 */
package sections

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.LifecycleViewHolder
import app.cardfeed.ItemClickListener
import app.databinding.SideScrollerItemBinding
import app.util2.CombinedLiveData
import app.util2.setLoadingColor
import app.util2.setValueIfChanged
import app.util2.zipPairs
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.isPlayable
import com.ixrito.app.net.data.isVideo
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel
import logging.Logger

open class SideScrollerViewHolder(
    itemView: View,
    discoverViewModel: HomeDiscoverViewModel,
) : LifecycleViewHolder(itemView) {
    /**
     * Starts true, and is then updated from the holder's attach and detach callbacks.
     */
    val attached = MutableLiveData(true)

    val item = MutableLiveData<Item>()
    val focused = MutableLiveData(false)

    /**
     * True only when focus is not true and the item is playable; a focus that is still null counts
     * as unfocused, so a playable item with null focus gives true.
     */
    val playableState =
        CombinedLiveData(item, focused) { item, focus ->
            focus != true && item?.isPlayable == true
        }

    val isVideo: LiveData<Boolean> = item.map(Item::isVideo)

    val scrollBackIdLive = discoverViewModel.indexData.map { it }
    /**
     * The seed is read once, when the holder is constructed, and that value is the one used in the
     * transition name.
     */
    val scrollBackId = discoverViewModel.seed

    val transitionNameLive: LiveData<String> =
        item.zipPairs(scrollBackIdLive).map { (item, transitionItemId) ->
            val scrollBackId = scrollBackId
            // For example, if the index data holds id 42, only the holder bound to item 42 returns
            // the seed as text and every other holder returns an empty string.
            if (item?.id == transitionItemId) {
                Logger.log("scrollBackId $scrollBackId transitionItemId: $transitionItemId positionInList: $bindingAdapterPosition transitionNameBg set")
                scrollBackId.toString()
            } else
                ""
        }

    val placeholderBackground: ColorDrawable = ColorDrawable()

    override fun onAttached() {
        super.onAttached()
        attached.setValueIfChanged(true)
    }

    override fun onDetached() {
        super.onDetached()
        attached.setValueIfChanged(false)
    }

    open fun bindItem(item: Item) {
        this.item.setValueIfChanged(item)
        // The colour is chosen by adapter position, so the same position always gets the same
        // placeholder colour.
        itemView.context.setLoadingColor(bindingAdapterPosition, placeholderBackground)
        markReadyToStart()
    }

    class ItemViewHolder(
        private val binding: SideScrollerItemBinding,
        discoverViewModel: HomeDiscoverViewModel,
        clickListener: ItemClickListener<*>
    ) : SideScrollerViewHolder(binding.root, discoverViewModel) {
        /**
         * Runs executePendingBindings right away, so the layout takes its initial values before
         * the first frame rather than on a later pass.
         */
        init {
            binding.section = this
            binding.lifecycleOwner = this
            binding.item = clickListener
            binding.executePendingBindings()
        }
    }
}
