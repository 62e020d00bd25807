/*
 * Wraps a Paging 3 PagingSource so that initial, append and prepend loads each go to their own
 * method, and reports progress through a LiveData pair of load state and error reason. load posts
 * LOADING and then sends Refresh to loadInitial, Append to loadAfter and Prepend to loadBefore.
 * loadBefore returns an empty page by default. Subclasses must implement the first two and call
 * the post helpers to move out of LOADING. SourceConfig is a Serializable description of which
 * feed to load.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import logging.Logger
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

/**
 * custom paged data source
 *
 * Posts its loading state and error reason to [state].
 */
abstract class PagedDataSource<T : Any, D : Any>(
    val viewModelScope: CoroutineScope,
    var sourceType: SourceConfig,
    protected var state: MutableLiveData<Pair<LoadState, ErrorReason>>
) : PagingSource<T, D>() {

    var startPosition = 0

    var pageSize = 0

    enum class LoadState {
        IDLE, LOADING, ERROR, ERROR_LOAD_MORE,
    }

    enum class ErrorReason {
        NONE, EXCEPTION, SERVER, CONTENT
    }

    /**
     * Both keys are null, so the pager treats the list as having no earlier data and stops
     * prepending.
     */
    open suspend fun loadBefore(params: LoadParams<T>): LoadResult<T, D> =
        LoadResult.Page(emptyList(), null, null)

    /**
     * Every load posts LOADING first, but load itself never posts IDLE or ERROR. A subclass that
     * skips those helpers leaves observers showing LOADING.
     */
    override suspend fun load(params: LoadParams<T>): LoadResult<T, D> {
        postLoading()
        return when (params) {
            is LoadParams.Refresh -> {
                Logger.d("loadInitial: size:${params.loadSize}")
                loadInitial(params)
            }

            is LoadParams.Append -> {
                Logger.d("loadAfter: size:${params.loadSize} next:${params.key}")
                loadAfter(params)
            }

            is LoadParams.Prepend -> {
                Logger.d("loadBefore: size:${params.loadSize} before:${params.key}")
                loadBefore(params)
            }
        }
    }

    open fun stopLoading() {
        Logger.d("stop loading now...")
    }

    abstract suspend fun loadInitial(params: LoadParams<T>): LoadResult<T, D>

    abstract suspend fun loadAfter(params: LoadParams<T>): LoadResult<T, D>

    // =========================================================================
    // LoadState helper
    // =========================================================================
    fun postError(reason: ErrorReason) = state.postValue(LoadState.ERROR to reason)

    /**
     * postValue can be called off the main thread and delivers the value later on it, so of
     * several quick posts only the last may reach observers.
     */
    fun postIdle() = state.postValue(LoadState.IDLE to ErrorReason.NONE)

    fun postErrorLoadMore(reason: ErrorReason) = state.postValue(
        LoadState.ERROR_LOAD_MORE to reason
    )

    fun postLoading() = state.postValue(LoadState.LOADING to ErrorReason.NONE)

    // =========================================================================
    // Source Configuration
    // =========================================================================
    data class SourceConfig(
        var type: SourceType = SourceType.IDLE,
        var itemId: Int = -1,
        var tagId: Int = -1,
        var filterId: Int = -1,
        var filterIds: List<Int>? = null,
        var userId: Int = -1,
        var query: String = ""
    ) : Serializable {
        enum class SourceType {
            IDLE, FEATURED, NEW, POPULAR, SEARCH, PROFILE, UPLOADS, BOOKMARKS, TAG, FILTER, COMMENT, REVIEW, TRENDING, RATING,
        }

        companion object {}
    }
}
