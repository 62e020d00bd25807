/*
 * Pages reported comments from CommentRepository by offset, appending forward only and reporting
 * load state through the base class's post methods. loadInitial and loadAfter both funnel into
 * loadPage. loadPage advances the shared startPosition counter by each page's size and uses it as
 * the next key.
 */
package datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingState
import app.datasource.PagedDataSource
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import app.datasource.PagedDataSource.SourceConfig
import app.datasource.PagedDataSource.SourceConfig.SourceType
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import comment.source.CommentRepository
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Offset-keyed paging source of the reported comments (admin screen), the twin of
 * AdminRatingDataSource.
 */
class CommentPagingSource(
    private val repository: CommentRepository,
    private val analytics: Analytics,
    viewModelScope: CoroutineScope,
) : PagedDataSource<Int, Comment>(
    viewModelScope,
    SourceConfig(SourceType.COMMENT),
    MutableLiveData(LoadState.IDLE to ErrorReason.NONE)
) {
    /**
     * The refresh key is the anchor position, an index into the loaded list used directly as an
     * offset.
     */
    override fun getRefreshKey(state: PagingState<Int, Comment>): Int? = state.anchorPosition

    override suspend fun loadInitial(params: LoadParams<Int>) = loadPage(0, params.loadSize)

    override suspend fun loadAfter(params: LoadParams<Int>) = loadPage(params.key ?: 0, params.loadSize)

    private suspend fun loadPage(offset: Int, amount: Int): LoadResult<Int, Comment> = try {
        when (val response = repository.fetchComments(offset, amount)) {
            is ApiSuccessResponse -> {
                val comments = response.body.comments
                startPosition += comments.size
                postIdle()
                // A full page means more may follow. With amount 20, a first page of 20 moves
                // startPosition to 20 and sets next key 20. A second page of 7 moves it to 27 and
                // returns null, which ends paging. prevKey is always null.
                LoadResult.Page(comments, null, if (comments.size == amount) startPosition else null)
            }
            is ApiErrorResponse -> {
                Logger.e("server error: comments reported: (${response.code}) ${response.errorMessage}")
                analytics.logEventWithPairs("server", "from" to "comments reported", "type" to response.code, "errorMessage" to response.errorMessage)
                // A startPosition of 0 or below means nothing has loaded yet, so the error goes to
                // the whole-list state; otherwise only the load-more state shows it.
                if (startPosition <= 0) postError(ErrorReason.SERVER) else postErrorLoadMore(ErrorReason.SERVER)
                LoadResult.Error(Throwable())
            }
            else -> LoadResult.Page(emptyList(), null, null)
        }
    } catch (e: Exception) {
        Logger.e(e)
        if (startPosition <= 0) postError(ErrorReason.EXCEPTION) else postErrorLoadMore(ErrorReason.EXCEPTION)
        LoadResult.Error(e)
    }
}
