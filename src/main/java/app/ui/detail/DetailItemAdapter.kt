/*
 * Feeds detail items into a paged RecyclerView and holds back the costly view preparation until
 * the screen transition has finished and the pager is near the holder. onBindViewHolder either
 * prepares a holder at once or parks it in pendingItems. Later, the transitionDone and
 * viewPagerPosition observers call bindReadyItems, which prepares parked holders within one page
 * of the current position. Each new holder is added to getHolders, so every position change can
 * push the current item id to all of them.
 */
package app.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.base.RecyclerAdapterBase
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.ui.feature.detail.DetailViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import logging.Logger

class DetailItemAdapter(
    private val detailViewModel: DetailViewModel,
    private val homeViewModel: HomeActivityViewModel,
    private val onTimestampChanged: (String) -> Unit,
    ignoredListLastChangedTimestamp: String,
    private val context: Context,
    lcOwner: LifecycleOwner
) : RecyclerAdapterBase<Item, DetailViewHolder>(object : DiffUtil.ItemCallback<Item>() {

    /**
     * Items match by id. Content changes are detected with Item's equals, and lint's warning about
     * that comparison is suppressed.
     */
    override fun areItemsTheSame(
        oldItem: Item,
        newItem: Item
    ): Boolean =
        oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: Item,
        newItem: Item
    ): Boolean =
        oldItem == newItem
}) {

    private var lastChangedTimestamp: String = ignoredListLastChangedTimestamp

    // Keyed by holder, so a holder bound again before being prepared keeps only its newest item.
    // Insertion order sets the order in which holders are prepared.
    private val pendingItems = LinkedHashMap<DetailViewHolder.EmptyDetailViewHolder, Item>()

    private var transitionDone = false

    private val transitionDoneObserver = Observer<Boolean> { onTransitionDone(it) }

    private fun onTransitionDone(it: Boolean) {
        // Once the transition reports done, parked holders near the current page are prepared,
        // whichever page is selected.
        transitionDone = it
        if (transitionDone) {
            bindReadyItems()
        }
    }

    private val viewPagerPositionObserver =
        Observer<Int> { onViewPagerPositionChanged(it) }

    private fun onViewPagerPositionChanged(it: Int?) {
        bindPendingIfReady()
        // Every holder learns which item the pager shows, so only that page counts as current.
        val currentId = currentItemId()
        getHolders().forEach { holder -> (holder as DetailViewHolder).currentItemId.value = currentId }
    }

    // A position outside the list gives null, for example position 5 with three items.
    private fun currentItemId(): Int? =
        detailViewModel.viewPagerPosition.value?.takeIf { it in 0 until itemCount }?.let { peek(it)?.id }

    fun bindPendingIfReady() {
        // Called on every position change, so nothing is prepared here before the transition ends
        // or while the pager is away from page 0.
        if (transitionDone && isFirstPageSelected()) {
            Logger.log("CACHE viewpager is ready to bind items: ${pendingItems.size} transitionDone: $transitionDone")
            // only bind when on first page
            bindReadyItems()
        }
    }

    fun isFirstPageSelected(): Boolean {
        val viewPagerPositionLiveData = detailViewModel.viewPagerPosition.value ?: return false
        return viewPagerPositionLiveData == 0
    }

    init {
        detailViewModel.transitionDone.observe(lcOwner, transitionDoneObserver)
        detailViewModel.viewPagerPosition.observe(lcOwner, viewPagerPositionObserver)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        getItem(position)?.let { item ->
            if (holder is DetailViewHolder.EmptyDetailViewHolder) {
                val currentPositionLiveData = detailViewModel.viewPagerPosition.value
                // && binds tighter than ||, so a holder is prepared at once if it sits at the
                // current pager position or if the transition is already done. For example,
                // position 2 while the pager is at 0 before the transition ends is parked.
                if (currentPositionLiveData != null && position == currentPositionLiveData
                    || transitionDone
                ) {
                    // perform heavy binding right away
                    Logger.log("XXXX bind HEAVY now for pos $position")
                    // Drops any older parked entry for this holder so it is not prepared again
                    // later with stale data.
                    pendingItems.remove(holder)
                    bindHeavyItem(holder, item)
                } else {
                    // delay heavy binding
                    Logger.log("XXXX bind HEAVY LATER for pos $position")
                    pendingItems[holder] = item
                }
            }
        }
    }

    // Every position uses this one empty layout, which matches the single type returned by
    // getItemViewType.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DetailViewHolder.EmptyDetailViewHolder {
        val start = System.currentTimeMillis()
        val videoLayoutBinding = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.detail_item_empty, viewGroup, false) as FrameLayout
        return DetailViewHolder.EmptyDetailViewHolder(
            videoLayoutBinding,
            detailViewModel,
            homeViewModel,
            onTimestampChanged,
            lastChangedTimestamp
        ).also {
            getHolders().add(it)
            Logger.log("CACHE create ViewHolder with empty View in ${System.currentTimeMillis() - start} ms")
        }
    }

    fun resume() {
    }

    fun pause() {
    }

    fun bindHeavyItem(holder: DetailViewHolder.EmptyDetailViewHolder, item: Item) {
        // The current id is set before preparation so the holder knows whether it is the visible
        // page.
        holder.currentItemId.value = currentItemId()
        holder.setStatePrepareView(item)
    }

    override fun onViewRecycled(holder: DetailViewHolder) {
        super.onViewRecycled(holder)
        // A recycled holder must not be prepared later with the item it held before.
        pendingItems.remove(holder)
    }

    override fun getItemViewType(position: Int): Int =
        R.layout.detail_item

    fun bindReadyItems() {
        if (pendingItems.isEmpty()) return
        // Matches are collected first and removed afterwards, because removing from the map while
        // iterating its entries would throw ConcurrentModificationException. A missing pager
        // position counts as 0. For example, at position 3 the holders at 2, 3 and 4 are prepared,
        // while one at 5 stays parked.
        val pendingsToUnpend = mutableListOf<Map.Entry<DetailViewHolder.EmptyDetailViewHolder,Item>>()
        pendingItems.entries.forEach { pendingItem ->
            val currentPositionLiveData = detailViewModel.viewPagerPosition.value ?: 0
            val adapterPosition = pendingItem.key.bindingAdapterPosition
            val bind =
                (Math.abs(currentPositionLiveData - adapterPosition) <= 1)

            Logger.log("XXXX bind:$bind currentPosition:$currentPositionLiveData adapterPosition:$adapterPosition")
            if (bind) {
                pendingsToUnpend.add(pendingItem)
            }
        }
        pendingsToUnpend.forEach {
            bindHeavyItem(it.key, it.value)
            pendingItems.remove(it.key)
        }
    }
}
