/*
 * Backs the home discover screen. It loads one discover result, turns it into list rows and turns
 * user actions into typed events. The `discoverResults` coroutine block first reads the companion
 * cache and calls the repository only on a miss. It stores and emits the result and toggles
 * `loading` around the call. `items` maps each emitted result through `DiscoverItemsMapper`.
 * Clicks, searches and the toolbar search item all end in `dispatchEvent` with a
 * `DiscoverEventType`, so observers of those events do the navigation.
 */
package com.ixrito.app.ui.feature.home.discover

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.SearchableViewModel
import app.cardfeed.DiscoverListener
import app.cardfeed.ItemClickListener
import app.datasource.ItemRepository
import app.launch.AsyncInitializer
import logging.Logger
import app.util2.setValueIfChanged
import app.util2.toFilter
import app.util2.toTag
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.container.HipsterType
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.discovery.model.DiscoverResult
import discover.DiscoverRepository
import kotlin.math.abs
import kotlin.random.Random
import sections.CommentViewHolder
import sections.DiscoverEventType
import sections.FilterEntry
import sections.ListEntry
import sections.SideScrollerViewHolder
import sections.TagEntry

class HomeDiscoverViewModel(
    val asyncInitializer: AsyncInitializer,
    val dataSourceRepository: ItemRepository,
    private val homeDiscoverRepository: DiscoverRepository,
    context: Application,
    analytics: Analytics
) : SearchableViewModel<DiscoverEventType>(
    context = context,
    analytics = analytics
), ItemClickListener<SideScrollerViewHolder>, DiscoverListener<ListEntry>,
    Toolbar.OnMenuItemClickListener {

    companion object {

        // Shared between instances so the discover data is only loaded once
        private var cachedResult: DiscoverResult? = null
        fun getResult() = cachedResult

        /**
         * Passing null clears the cache, so the next `discoverResults` block that runs calls the
         * repository again.
         */
        fun setResult(result: DiscoverResult?) {
            cachedResult = result
        }

    }

    /**
     * Gives each view model its own seed, drawn on the first read of `seed` and fixed after that.
     */
    private object SeedProvider : Function0<Int> {
        override fun invoke(): Int {
            return abs(Random.nextInt())
        }
    }

    private val lazySeed = lazy(SeedProvider)
    val seed by lazySeed

    /**
     * A null result gives an empty list. Otherwise the first row is a `CommentViewHolder` for the
     * top searches, followed by one row per TAG or FILTER hipster in order. Other types are
     * dropped, so hipsters [TAG, other, FILTER] give three rows in all.
     */
    private object DiscoverItemsMapper : Function1<DiscoverResult?, List<Any>> {
        override fun invoke(result: DiscoverResult?): List<Any> {
            val items = ArrayList<Any>()
            if (result != null) {
                items.add(CommentViewHolder(result.topSearches))
                items.addAll(result.hipsters
                    .mapNotNull { hipster ->
                        when (hipster.type) {
                            HipsterType.TAG -> TagEntry(hipster.toTag())
                            HipsterType.FILTER -> {
                                hipster.toFilter().let { filter ->
                                    FilterEntry(
                                        filter.filterId,
                                        filter.name
                                    )
                                }
                            }
                            else -> null
                        }
                    }
                )
            }
            return items
        }
    }

    val indexData = MutableLiveData<Int>()
    val loading = MutableLiveData(false)

    /**
     * Runs when first observed. A cache hit emits at once without touching `loading`. A null
     * response or an exception shows the server error text and emits nothing, and `finally` resets
     * `loading` in every case.
     */
    private val discoverResults = liveData<DiscoverResult> {
        val result = getResult()
        if (result != null) {
            emit(result)
            return@liveData
        }

        try {
            loading.setValueIfChanged(true)
            val res = homeDiscoverRepository.discoverAsync()
            if (res == null) {
                showInfoText(context.getString(R.string.error_server_unknown))
            } else {
                setResult(res)
                emit(res)
            }
        } catch (e: Exception) {
            Logger.d(e)
            showInfoText(context.getString(R.string.error_server_unknown))
        } finally {
            loading.setValueIfChanged(false)
        }
    }

    /**
     * Rebuilt for each emitted result; stays empty of values until the first emission.
     */
    val items = discoverResults.map(DiscoverItemsMapper)

    /**
     * Clears the query to an empty string once the search has been passed to the base class.
     */
    override fun onSearchFired(s: String?) {
        super.onSearchFired(s)
        getSearchQueryLiveData().setValueIfChanged("")
    }

    override fun onDiscover(action: ListEntry) {
        // Any non-TagEntry action throws ClassCastException here.
        onTagClick(action as TagEntry?)
    }

    fun filter(discover: FilterEntry?) = dispatchEvent(DiscoverEventType.FILTER, discover)

    /**
     * Nothing is dispatched if the entry, its tag or the tag id is null.
     */
    fun onTagClick(entry: TagEntry?) {
        entry?.tag?.id?.let {
            dispatchEvent(DiscoverEventType.TAG, it)
        }
    }

    /**
     * Null items are ignored. Position and view go along in a Triple for the receiver.
     */
    override fun onItemClicked(item: Item?, position: Int, _clickedView: View) {
        item ?: return
        dispatchEvent(DiscoverEventType.ITEM_CLICKED, Triple(item, position, _clickedView))
    }

    fun search(searchQuery: String) = dispatchEvent(DiscoverEventType.SEARCH, searchQuery)

    /**
     * Returning false leaves long clicks unconsumed.
     */
    override fun onItemLongClicked(item: Item?, position: Int, image: View): Boolean {
        return false
    }

    /**
     * Only the search action is handled and consumed. Any other item, or a null one, returns
     * false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_search -> {
                onSearchFired()
                return true
            }
            else -> false
        }
    }
}
