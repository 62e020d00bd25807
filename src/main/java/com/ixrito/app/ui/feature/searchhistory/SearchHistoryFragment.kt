/*
 * Lists past searches and turns a tap on a history entry into a new search. It shares the
 * SearchViewModel of the nearest SearchFragment ancestor. The shared query is mirrored into the
 * history view model's query. SEARCH events, whether from onUiEvent or the history view model's
 * events, post the item's query to searchTrigger. onCreateView binds the layout to the history
 * view model and feeds its paged searchHistory flow into a SearchHistoryAdapter.
 */
package com.ixrito.app.ui.feature.searchhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.searchhistory.BaseHistoryFragment
import app.searchhistory.HistoryKind
import app.searchhistory.SearchHistoryAdapter
import app.util2.observeEvent
import com.ixrito.app.ui.feature.search.SearchFragment
import com.ixrito.app.ui.feature.search.SearchViewModel
import search.SearchItem
import app.databinding.SearchHistoryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

class SearchHistoryFragment : BaseHistoryFragment<HistoryKind>() {

    // Shares the view model of the enclosing SearchFragment
    private val searchViewModel by viewModels<SearchViewModel>(
        ownerProducer = {
            var owner: Fragment = requireParentFragment()
            while (owner !is SearchFragment) owner = owner.requireParentFragment()
            owner
        }
    )
    private val searchHistoryViewModel by viewModels<SearchHistoryViewModel>()

    override fun getBaseViewModel(): SearchHistoryViewModel = searchHistoryViewModel

    /**
     * Inflates without attaching to the container; the returned root is attached when onCreateView
     * returns it.
     */
    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SearchHistoryBinding {
        val binding = SearchHistoryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding
    }

    override suspend fun onUiEvent(
        event: HistoryKind,
        parcelableUiEvent: Any?
    ) {
        when (event) {
            HistoryKind.SEARCH -> {
                with(searchViewModel.searchTrigger) {
                    // Assumes a SEARCH event carries a SearchItem. postValue delivers the query on
                    // the main thread whichever dispatcher this suspend function runs on.
                    postValue((parcelableUiEvent as SearchItem).query)
                }
            }
            else -> {
            }
        }
    }

    fun initSearchObservers() {
        // Registered in onCreate with the fragment as owner, so it survives view recreation and
        // keeps query in step with the shared query.
        searchViewModel.queryLiveData.observe(this) { query ->
            searchHistoryViewModel.query.value = query
        }
        observeEvent(searchHistoryViewModel.events) { event ->
            val (historyKind, data) = event.content
            // Events without a kind are dropped.
            val kind = historyKind ?: return@observeEvent
            when (kind) {
                HistoryKind.SEARCH -> {
                    searchViewModel.searchTrigger.postValue((data as SearchItem).query)
                }
                else -> {
                }
            }
        }
    }

    /**
     * After the base handling, each child fragment receives the same request code, result code and
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.let {
            it.forEach {
                Logger.debug("onActivityResult: ${it.javaClass.name}")
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSearchObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the base class declines, its view is returned in place of the history layout.
        if (!canCreateView()) return super.onCreateView(inflater, container, savedInstanceState)
        val binding = inflateBinding(
            inflater,
            container
        )
        // Binding to the view lifecycle lets bound LiveData update the layout only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = searchHistoryViewModel

        val adapter = SearchHistoryAdapter<SearchItem>(searchHistoryViewModel, viewLifecycleOwner)
        // The collection is cancelled with the view lifecycle, so a recreated view starts a fresh
        // collection into a new adapter. collectLatest drops an older paging snapshot when a newer
        // one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            searchHistoryViewModel.searchHistory.collectLatest { adapter.submitData(it) }
        }
        binding.recyclerView.adapter = adapter
        return binding.root
    }
}
