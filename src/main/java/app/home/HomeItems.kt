/*
 * Adapts Hipster items into carousel chips. Each chip is held by an ItemState that is its own
 * lifecycle owner and feeds its binding through LiveData. onBindViewHolder pushes the item into
 * the holder's hipsterLiveData, and the title and subtitle are mapped from it. withPlaceholder
 * puts a placeholder adapter in front that follows the refresh load state.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import app.base.LifecycleViewHolder
import app.base.RecyclerAdapterBase
import app.databinding.SideScrollerItemBinding2
import app.ui.scroller.PlaceholderAdapter
import app.util2.setValueIfChanged
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.ui.feature.home.HomeViewModel

/**
 * The hipster carousel of the New tab (side_scroller_item_hipster chips); a tap goes to
 * HomeViewModel.onHipsterClicked with the chip, whose transition name is "hipster_<id>".
 */
class HomeItems(private val homeViewModel: HomeViewModel) : RecyclerAdapterBase<Hipster, HomeItems.ItemState>(
    object : DiffUtil.ItemCallback<Hipster>() {
        /**
         * Identity is the id, so a hipster whose fields change keeps its row and is rebound rather
         * than replaced; contents compare with equals.
         */
        override fun areItemsTheSame(oldItem: Hipster, newItem: Hipster) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Hipster, newItem: Hipster) = oldItem == newItem
    }
) {
    class ItemState(val binding: SideScrollerItemBinding2, homeViewModel: HomeViewModel) : LifecycleViewHolder(binding.root) {
        val hipsterLiveData = MutableLiveData<Hipster>()
        /**
         * Both maps recompute whenever hipsterLiveData takes a new value; for example, id 42 gives
         * the subtitle hipster_42.
         */
        val titleLiveData = hipsterLiveData.map { it.name }
        val subtitleLiveData = hipsterLiveData.map { "hipster_" + it.id }

        init {
            // With the holder as lifecycle owner, the binding observes the mapped LiveData values
            // by the holder's own lifecycle rather than the fragment's.
            binding.lifecycleOwner = this
            binding.setItem(this)
            binding.setViewModel(homeViewModel)
        }

        fun bind(hipster: Hipster) {
            hipsterLiveData.setValueIfChanged(hipster)
            markReadyToStart()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemState(SideScrollerItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false), homeViewModel)

    override fun onBindViewHolder(holder: ItemState, position: Int) {
        // A null item at this position is skipped, so the holder keeps showing whatever it was
        // bound to before.
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Puts the placeholder rows ahead of the chips while the first page loads or fails.
     */
    fun withPlaceholder(placeholder: PlaceholderAdapter): ConcatAdapter {
        // Each call registers another listener, which forwards only the refresh state and ignores
        // append and prepend.
        addLoadStateListener { placeholder.setLoadState(it.refresh) }
        return ConcatAdapter(placeholder, this)
    }
}
