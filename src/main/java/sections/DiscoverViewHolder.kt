package sections

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.liveData
import androidx.recyclerview.widget.RecyclerView
import app.base.LifecycleViewHolder
import app.cardfeed.DiscoverListener
import app.cardfeed.ItemClickListener
import app.databinding.DiscoverListItemBinding
import app.databinding.DiscoverSearchesBinding
import app.datasource.ItemDataSource
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import app.datasource.PagedDataSource.SourceConfig
import logging.Logger
import app.ui.scroller.PlaceholderAdapter
import app.ui.scroller.PlaceholderItemAnimator
import app.util2.formatIntCount
import app.util2.setValueIfChanged
import app.util2.zipPairs
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

open class DiscoverViewHolder(itemView: View) : LifecycleViewHolder(itemView) {

    /**
     * A flag that indicates that the viewholder
     * is attached to window
     */
    val attached = MutableLiveData<Boolean?>(false)

    /**
     * Update attached status
     */
    fun setAttached() {
        // Only a real change should reach pagingFlow, since a new attached value restarts its
        // pager.
        attached.setValueIfChanged(true)
    }

    /**
     * Update detached status
     */
    fun clearAttached() {
        attached.setValueIfChanged(false)
    }

    class SearchHolder(
        val viewModel: HomeDiscoverViewModel,
        val binding: DiscoverSearchesBinding,
    ) : DiscoverViewHolder(binding.root) {

        /**
         * Callback for a search click listener
         */
        val searchListener = object : SearchListener {
            override fun onSearch(term: String) {
                Logger.log("onSearchClicked: ${term}")
                viewModel.search(term)
            }
        }

        /**
         * Current state of the search terms
         */
        val searchTerm = MutableLiveData<CommentViewHolder>()

        /**
         * The search listener paired with the current terms
         */
        val filteredTerms: LiveData<Pair<SearchListener, List<String>>> =
            searchTerm.map {
                // Each new terms state is paired with the same listener, so the binding gets both
                // in one value.
                searchListener to it.terms()
            }

        /**
         * A data listener for a new search term
         */
        interface SearchListener {
            fun onSearch(term: String): Unit
        }

    }

    /**
     * A holder that holds a list of items for a filter entry.
     */
    open class FilterItemsHolder(
        /**
         * Discover model
         */
        val viewModel: HomeDiscoverViewModel,

        /**
         * Home activity view model
         */
        val homeViewModel: HomeActivityViewModel,

        ignoredListLastChangedTimestamp: String,

        onTimestampChanged: (String) -> Unit,

        /**
         * Content binding
         */
        val binding: DiscoverListItemBinding

    ) : DiscoverItemsHolder<FilterEntry>(
        discoverViewModel = viewModel,
        homeViewModel = homeViewModel,
        root = binding.root,
        recyclerView = binding.recyclerView,
        ignoredListLastChangedTimestamp = ignoredListLastChangedTimestamp,
        onTimestampChanged = onTimestampChanged,
        clickListener = viewModel
    ) {

        /**
         * The header shows the filter's name; the input text starts empty.
         */
        override val headerText: LiveData<String> = contentData.map(FilterTermMapper)

        override val inputText: MutableLiveData<String> = MutableLiveData("")

        /**
         * Map a filter entry into its name
         */
        private object FilterTermMapper : (FilterEntry) -> String {
            override fun invoke(e: FilterEntry): String {
                return e.name
            }
        }

        /**
         * Filter holders pass no header listener, so the base version would do nothing. Instead, a
         * header click sends the filter to the model.
         */
        override fun dispatchValue() {
            submitSelectedFilter()
        }

        /**
         * Pass the current filter entry to the discover model
         */
        open fun submitSelectedFilter() {
            // The value may be null before content has been set.
            viewModel.filter(contentData.value)
        }

    }

    /**
     * A holder that holds a list of items for a tag entry.
     */
    open class TagItemsHolder(
        /**
         * Discover model
         */
        viewModel: HomeDiscoverViewModel,

        /**
         * Home activity view model
         */
        homeViewModel: HomeActivityViewModel,

        ignoredListLastChangedTimestamp: String,

        onTimestampChanged: (String) -> Unit,

        /**
         * Content binding
         */
        val binding: DiscoverListItemBinding

    ) : DiscoverItemsHolder<TagEntry>(
        discoverViewModel = viewModel,
        onItemHeaderClickListener = viewModel,
        homeViewModel = homeViewModel,
        recyclerView = binding.recyclerView,
        root = binding.root,
        ignoredListLastChangedTimestamp = ignoredListLastChangedTimestamp,
        clickListener = viewModel,
        onTimestampChanged = onTimestampChanged,
        postsVisible = true
    ) {

        /**
         * The header shows the tag name, and the input text shows the formatted total item count.
         */
        override val headerText: LiveData<String> = contentData.map(TagNameMapper)

        override val inputText: LiveData<String> = contentData.map(TagCountMapper)

        /**
         * Map a tag entry into its name
         */
        private object TagNameMapper : (TagEntry) -> String {
            override fun invoke(e: TagEntry): String {
                return e.tag.name
            }
        }

        /**
         * Map a tag entry into its formatted item count
         */
        private object TagCountMapper : (TagEntry) -> String {
            override fun invoke(e: TagEntry): String {
                return e.tag.totalItems.formatIntCount()
            }
        }

    }

    /**
     * A side scrolling list of paged items for a list entry.
     */
    abstract class DiscoverItemsHolder<T : ListEntry>(
        /**
         * Listener for the header clicks
         */
        protected val onItemHeaderClickListener: DiscoverListener<T>? = null,

        /**
         * Discover model
         */
        protected val discoverViewModel: HomeDiscoverViewModel,

        /**
         * Home activity model
         */
        private val homeViewModel: HomeActivityViewModel,

        /**
         * Listener for a timestamp changed
         */
        private val onTimestampChanged: (String) -> Unit,

        ignoredListLastChangedTimestamp: String,

        /**
         * Listener for the item clicks in the recycler view
         */
        protected val clickListener: ItemClickListener<*>,

        /**
         * Recyclerview for the content items
         */
        protected val recyclerView: RecyclerView,

        root: View,

        postsVisible: Boolean = false

    ) : DiscoverViewHolder(root) {

        /**
         * Last known timestamp of the ignored list
         */
        private var lastSearchTerm = ignoredListLastChangedTimestamp

        /**
         * LiveData for the content
         */
        val contentData = MutableLiveData<T>()

        /**
         * Live data for the header of a content list
         */
        protected val headerLiveData = MutableLiveData<String>()

        /**
         * Provide header text live data
         */
        open val headerText: LiveData<String>
            get() = headerLiveData

        /**
         * Live data for the subtitle of the content
         */
        protected val subtitle = MutableLiveData<String>()

        /**
         * Read-only subtitle live data
         */
        open val inputText: LiveData<String>
            get() = subtitle

        /**
         * MutableLiveData for post count label visibility
         */
        protected val postsVisible = MutableLiveData(postsVisible)

        /**
         * Loading state of a paged data
         */
        protected val loadState: MutableLiveData<Pair<LoadState, ErrorReason>> =
            MutableLiveData(LoadState.IDLE to ErrorReason.NONE)

        /**
         * Current paging source
         */
        protected var filterHelper: ItemDataSource? = null

        /**
         * Current paging config for this instance
         */
        protected var pagingConfig: PagingConfig? = null

        /**
         * Current paging data for this instance
         */
        protected var pagingData: LiveData<PagingData<Any>>? = null

        /**
         * Observable state for the paged data, the data generated from this holder
         * is used to populate the side scroller with the new items
         */
        val pagingFlow: LiveData<PagingData<Any>> =
            contentData.zipPairs(attached).switchMap { (listType, isAttached) ->
                liveData<PagingData<Any>> {
                    // Nothing is emitted until the holder is attached and has content. Each change
                    // of either restarts this block through switchMap, so a fresh Pager with a
                    // fresh config is built.
                    if (isAttached == true && listType != null) {
                        // A new config is created for every pager
                        pagingConfig = createPagingConfig()
                        // Paging calls this factory again after every invalidate(), so
                        // filterHelper always points at the newest source. SearchTermCollector
                        // relies on that to invalidate the live source.
                        Pager(pagingConfig!!) {
                            createFilterHelper().also {
                                filterHelper = it
                            }
                        }
                            // Map to live data
                            .liveData
                            .also {
                                // emitSource forwards every PagingData from this pager until
                                // switchMap replaces the block.
                                emitSource(it)
                                pagingData = it
                            }
                    }
                }

            }
                .cachedIn(discoverViewModel.viewModelScope)

        init {
            // Configure the recycler view
            recyclerView.addItemDecoration(createItemSpacing())
            recyclerView.itemAnimator = PlaceholderItemAnimator()
            // A tap on the row's header opens its tag or filter
            itemView.setOnClickListener { dispatchValue() }
        }

        /**
         * A flag for the featured tag which is visible when it is first loading
         * or when there is an error
         */
        val featuredVisible: LiveData<Boolean> =
            loadState.zipPairs(pagingFlow).map {
                // The first element is the loadState pair, so state.first is the LoadState.
                val state = it.first as Pair<*, *>
                val first = state.first
                // Only the first page counts as loading: no source yet, or a source starting at
                // position 0. Loading later pages while scrolling never shows the featured tag.
                val loading = first == LoadState.LOADING &&
                        (filterHelper == null || filterHelper?.startPosition == 0)
                // An error shows the featured tag whatever page failed.
                val error = first == LoadState.ERROR
                val fetching = loading || error
                Logger.log("Featured tag pos:$layoutPosition loading: $fetching" +
                        " -> attached:${attached.value}")
                fetching
            }

        /**
         * Pass the current content to the header click listener
         */
        protected open fun dispatchValue(): Unit? =
            contentData.value?.let { onItemHeaderClickListener?.onDiscover(it) }

        /**
         * Create the paging config of the side scroller
         */
        private fun createPagingConfig() = PagingConfig(
            10,
            2,
            true,
            6
        )

        /**
         * Create a new paging source
         */
        private fun createFilterHelper() = ItemDataSource(
            discoverViewModel.dataSourceRepository,
            discoverViewModel.analytics,
            discoverViewModel.viewModelScope,
            toHeaderArgs(contentData.value),
            loadState,
            discoverViewModel.asyncInitializer.ignoredUserIds,
            discoverViewModel.asyncInitializer.reportedItemIds,
            true
        )

        /**
         * Create spacing between side scroller items
         */
        protected fun createItemSpacing() = ItemSpacingDecoration(
            itemView.context.resources.getDimensionPixelSize(R.dimen.card_recycler_padding))

        /**
         * Return a header arguments from the content object passed
         */
        protected fun toHeaderArgs(content: T?) = when (content) {
            // Without content, a default SourceConfig is used. It carries no tag or filter id.
            null -> SourceConfig()
            is TagEntry -> SourceConfig(
                type = SourceConfig.SourceType.TAG,
                tagId = content.tag.id)
            is FilterEntry -> SourceConfig(
                type = SourceConfig.SourceType.FILTER,
                filterIds = listOf(content.filterId)
            )
            else -> SourceConfig()
        }

        /**
         * Create space between items
         */
        protected class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

            /**
             * Get item offsets
             */
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Left and right padding on every item. With spacing 8 px, neighbours are 16 px
                // apart and the ends get 8 px.
                outRect.set(spacing, 0, spacing, 0)
            }

        }

        /**
         * Remove the items of ignored users and ignored items from the
         * paging data and submit the result to the adapter
         */
        private fun onPagingDataChanged(adapter: SideScrollerAdapter, data: PagingData<Any>) {
            val ignored = discoverViewModel.asyncInitializer.ignoredUserIds.map { it.toInt() }
            val items = discoverViewModel.asyncInitializer.reportedItemIds.toList()
            // Only Item entries are dropped. Users match on the Int form of the ignored user ids,
            // and items match on the string "item_<id>".
            val filtered = data.filter {
                // Only item entries can be ignored
                when (it) {
                    is Item ->
                        it.userId !in ignored &&
                        "item_${it.id}" !in items
                    else -> true
                }
            } as PagingData<Item>
            // After submitting, the filtered data is stored on the current entry. With no content
            // set, it is only submitted.
            adapter.submitData(lifecycle, filtered)
            contentData.value
                ?.lastList = filtered as PagingData<Any>
        }

        /**
         * Set adapters
         */
        override fun onAttached() {
            super.onAttached()
            val recycler = recyclerView
            val adapter = SideScrollerAdapter(clickListener, discoverViewModel)
            // Whenever the paged data changes, filter it and
            // submit it to the adapter
            pagingFlow.observe(this) { pagingData ->
                onPagingDataChanged(adapter, pagingData)
            }
            recycler.adapter = adapter.withRefresh(PlaceholderAdapter())
            // Listen for changes of the ignored list timestamp
            loadScope?.cancel()
            // A new scope on the main dispatcher per attach. It lives until detach or the next
            // attach.
            loadScope = CoroutineScope(Dispatchers.Main)
            loadScope!!.launch {
                // Collection runs on the main thread until onDetached cancels the scope.
                homeViewModel.lastUpdateTime.collect(SearchTermCollector(this@DiscoverItemsHolder))
            }
        }

        /**
         * Detach all references to the view
         */
        override fun onDetachedAndDestroyed() {
            super.onDetachedAndDestroyed()
            // Same release of the adapter when the holder is destroyed.
            recyclerView.adapter = null
        }

        /**
         * Detach all references to the view
         */
        override fun onDetached() {
            super.onDetached()
            // Dropping the adapter releases the adapter's hold on the recycler while the holder is
            // off screen.
            recyclerView.adapter = null
            // Without this, a later attach would add a second observer feeding the old adapter.
            pagingFlow.removeObservers(this)
            // Stops reacting to timestamp changes while detached.
            loadScope?.cancel()
        }

        /**
         * A collector that reloads the paging data when the timestamp changes
         */
        private class SearchTermCollector<T : ListEntry>(
            private val holder: DiscoverItemsHolder<T>) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // The start value is the timestamp passed at construction, so an emission equal to
                // it causes no reload. Repeated equal values are ignored too.
                if (holder.lastSearchTerm != value) {
                    // Remember the new timestamp
                    holder.lastSearchTerm = value
                    // Send the new timestamp to the listener
                    holder.onTimestampChanged(value)
                    // Invalidate the current paging source
                    holder.filterHelper?.invalidate()
                }
            }
        }

        /**
         * Non-null only between onAttached and cancellation. A cancelled scope is replaced on the
         * next attach.
         */
        private var loadScope: CoroutineScope? = null

    }

}
