/*
 * Keeps the search query for the search screen and records each search. setQuery writes the query
 * to queryLiveData and posts it to searchTrigger. queryResult maps each trigger value, saving the
 * query through SearchRepository in a coroutine and logging an analytics event with the selected
 * filters. The fragment observes both LiveData objects to choose where its nested graph goes.
 */
package com.ixrito.app.ui.feature.search

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.FilterChipItem
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import logging.Logger
import app.search.data.SearchRepository
import search.SearchItem
import app.util2.ObservableValue
import app.util2.postValueIfChanged
import app.util2.setValueIfChanged
import kotlinx.coroutines.launch
import java.util.Date

class SearchViewModel(
    private val searchRepository: SearchRepository,
    context: Application,
    analytics: Analytics
) :
    FilterChipItem<Nothing>(context, analytics) {

    val searchTrigger = ObservableValue<String>(false)
    /**
     * Holds the latest query; the fragment returns to history when it sees a null or empty value.
     */
    val queryLiveData = MutableLiveData<String>()

    // Stores each non-empty query in the history and logs it; empty queries map to "".
    val queryResult: LiveData<String> = searchTrigger.map { query ->
        if (!query.isNullOrEmpty()) {
            queryLiveData.setValueIfChanged(query)
            Logger.d("ON SEARCH requestSearch")
            // The repository work runs asynchronously in viewModelScope, so the mapped query is
            // returned before the item is stored, and the work is cancelled when the view model is
            // cleared.
            viewModelScope.launch {
                val item = searchRepository.searchItems(query)
                // An existing item for the same query only gets a fresh creationDate and is
                // updated instead of inserted again.
                if (item != null) {
                    item.creationDate = Date()
                    searchRepository.updateSearchItem(item)
                } else {
                    searchRepository.insertSearchItem(SearchItem(query = query))
                }
                // Each selected filter adds its own "name" pair, so with two filters selected the
                // event carries the query plus two name entries.
                logEvent(
                    "user_action_search_query",
                    "query" to query,
                    *(filters.value ?: emptyMap()).filterValues { isSelected ->
                        isSelected
                    }.map {
                        "name" to it.key.filterId.toString()
                    }.toTypedArray()
                )
            }
            query
        } else {
            Logger.d("ON SEARCH requestSearch $query")
            Logger.e("search request is null $query")
            ""
        }
    }

    fun doNothing(view: View?) {

    }

    fun setQuery(query: String?) {
        if (!query.isNullOrEmpty()) {
            queryLiveData.setValueIfChanged(query)
            // queryLiveData is set at once, while the trigger is posted, so queryResult's mapping
            // runs on a later main-thread pass.
            searchTrigger.postValueIfChanged(query)
        }
    }

    fun trackSearch() {
        analytics.setUserProperty2("searched", "true")
    }
}
