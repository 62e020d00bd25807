/*
 * Provides a paged list of search history that is rebuilt whenever the query text changes,
 * together with a loading flag driven by the paging mediator. Each value of query goes through
 * flatMapLatest into a fresh Pager, whose source comes from the repository: unfiltered for empty
 * text, filtered otherwise. The result is cached in viewModelScope. HistoryPagingSource fetches
 * nothing itself; it only reports success to the pager and toggles loading as boundary loads
 * arrive.
 */
package com.ixrito.app.ui.feature.searchhistory

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.cachedIn
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import app.datasource.PagedDataSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import app.search.data.SearchRepository
import search.SearchItem
import app.searchhistory.HistoryKind
import app.util2.postValueIfChanged

@OptIn(ExperimentalPagingApi::class)
class SearchHistoryViewModel(
    searchRepository: SearchRepository,
    context: Application,
    analytics: Analytics
) : BaseViewModel<HistoryKind>(context, analytics) {

    val loading = MutableLiveData(false)
    val loadState = MutableLiveData(PagedDataSource.LoadState.LOADING to PagedDataSource.ErrorReason.NONE)

    /**
     * Each new value cancels the previous Pager and builds another, so only the latest text is
     * ever paged.
     */
    val query = MutableStateFlow("")

    override fun createPagingConfig(): PagingConfig {
        return PagingConfig(
            pageSize = 24,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 24
        )
    }

    /**
     * This single mediator instance is handed to every Pager built below, so they all write to the
     * same loading flag.
     */
    private val pagingSource = HistoryPagingSource()

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchHistory: Flow<PagingData<SearchItem>> = query.flatMapLatest { searchText ->
        Pager(
            config = createPagingConfig(),
            remoteMediator = pagingSource
        ) {
            if (searchText.isNullOrEmpty()) {
                Timber.d("request normal paged content")
                searchRepository.getSearchPagingSource()
            } else {
                Timber.d("request filtered paged content $searchText")
                // The text is wrapped in % on both sides, so "cat" is passed as "%cat%".
                searchRepository.getFilteredPagingSource("%$searchText%")
            }
        }.flow
            .onStart { }
    }
        .cachedIn(viewModelScope)

    inner class HistoryPagingSource : RemoteMediator<Int, SearchItem>() {

        override suspend fun load(
            loadType: LoadType,
            state: PagingState<Int, SearchItem>
        ): MediatorResult {
            return try {
                // On a PREPEND or APPEND boundary with nothing loaded yet, loading is switched on.
                // A later APPEND switches it off again.
                if (loadType != LoadType.REFRESH && state.isEmpty()) {
                    Timber.d("zero items loaded")
                    loading.postValueIfChanged(true)
                }
                when (loadType) {
                    // Refresh never declares the end, so the pager will go on to ask for APPEND.
                    LoadType.REFRESH -> MediatorResult.Success(endOfPaginationReached = false)
                    LoadType.PREPEND -> MediatorResult.Success(endOfPaginationReached = true)
                    LoadType.APPEND -> {
                        Timber.d("items at front loaded")
                        loading.postValueIfChanged(false)
                        // The end is reached when no item has been loaded at all, for example when
                        // a filter matches nothing; then APPEND stops.
                        val endOfPaginationReached = state.lastItemOrNull() == null
                        if (endOfPaginationReached)
                            Timber.d("end of feed has been reached")
                        MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
                    }
                }
            } catch (io: Exception) {
                // Any exception from the steps above is handed to the pager as an error result
                // rather than thrown.
                MediatorResult.Error(io)
            }
        }
    }

    fun openSearchItem(searchItem: SearchItem) = dispatchEvent(HistoryKind.SEARCH, searchItem)
}
