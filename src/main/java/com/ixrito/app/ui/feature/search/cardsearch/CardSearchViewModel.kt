/*
 * Runs card searches for the search screen, skips repeated requests and removes queries that
 * return nothing from search history. search records the last executed query and filter ids and
 * logs each executed query to analytics. When the base class reports zero items, the matching
 * history entry is looked up and deleted.
 */
package com.ixrito.app.ui.feature.search.cardsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.hipster.HipsterDataSource
import app.launch.AsyncInitializer
import app.search.data.SearchRepository
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.launch
import logging.Logger

open class CardSearchViewModel(
    private val searchRepository: SearchRepository,
    asyncInitializer: AsyncInitializer,
    dataSourceRepository: ItemRepository,
    hipsterRepository: HipsterDataSource,
    context: Application,
    analytics: Analytics
) : CardViewModel(asyncInitializer, dataSourceRepository, context, analytics, hipsterRepository) {

    /**
     * Filter ids of the last executed search; stays null until a search runs.
     */
    private var lastSearchIds: List<Int>? = null
    private var lastExecutedQuery: String? = null
    private var currentQuery: String? = null

    init {
        setShowLoading(false)
        emptyIcon.value = R.drawable.ic_default_empty
        messageText.value =
            context.run {
                getString(
                    R.string.search_no_elements
                )
            }
    }

    override val errorMessage: LiveData<String> = MutableLiveData(
        context.run { getString(R.string.search_failed) }
    )

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        remoteEmptyResultFromHistory()
    }

    override fun search(query: String, selectedIds: List<Int>?) {
        Logger.debug("ON search $query $selectedIds")
        // For example, "cat" with [1,2] after "cat" with [1,2] returns here, and "cat" with null
        // ids also returns, while "cat" with [3] runs.
        if (lastExecutedQuery == query && (selectedIds == null || selectedIds == lastSearchIds)) return
        Logger.debug("ON search EXECUTED $query $selectedIds")
        super.search(query, selectedIds)
        currentQuery = query
        analytics.logSearch(query)
        lastExecutedQuery = query
        lastSearchIds = selectedIds
    }

    fun remoteEmptyResultFromHistory() {
        // History is only pruned for searches run without filter ids and after at least one
        // search.
        if (lastSearchIds.isNullOrEmpty() && currentQuery != null) {
            currentQuery?.let { query ->
                viewModelScope.launch {
                    val item = searchRepository.run {
                        searchItems(query)
                    }
                    item?.let {
                        searchRepository.run {
                            deleteSearchItem(it)
                        }
                    }
                }
            }
        }
    }
}
