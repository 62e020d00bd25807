/*
 * Pages comments for one item from the server into Paging 3, removing comments by ignored users
 * and saving the rest through the repository. Both load entry points fetch an offset-based page.
 * handleResponse then turns a success into a page, and an error or missing content into a posted
 * error state plus LoadResult.Error. createLoadResult advances the inherited startPosition by the
 * unfiltered page size and picks the next key, and only then does transformContent filter and save
 * the comments on a background dispatcher. Load states go out through postError, postErrorLoadMore
 * and postIdle, chosen by whether startPosition is still at the first page.
 */
package comment.source

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingState
import app.datasource.PagedDataSource
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import app.datasource.PagedDataSource.SourceConfig
import com.google.firebase.perf.metrics.AddTrace
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.admin.model.CommentsResult
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Subclasses can override getRequest and loadPage to change how pages are fetched; a null or empty
 * ignoreUserSet turns filtering off.
 */
open class CommentDataSource(
        itemId: Int,
        private val commentDataSourceRepository: CommentRepository,
        private val analytics: Analytics,
        viewModelScope: CoroutineScope,
        state: MutableLiveData<Pair<LoadState, ErrorReason>> = MutableLiveData(
                LoadState.IDLE to ErrorReason.NONE
        ),
        private val ignoreUserSet: HashSet<Int>? = null
) : PagedDataSource<Int, Comment>(
        viewModelScope,
        SourceConfig(SourceConfig.SourceType.COMMENT, itemId), state
) {

    /**
     * Returns the anchor position as is, so a refresh key is a list index while the other load
     * keys are server offsets.
     */
    override fun getRefreshKey(state: PagingState<Int, Comment>): Int? =
            state.anchorPosition

    // Funktion zum Laden weiterer Kommentare
    override suspend fun loadAfter(params: LoadParams<Int>): LoadResult<Int, Comment> {
        return try {
            // A null key starts at offset 0; otherwise the key is the nextKey from
            // createLoadResult, which equals the running startPosition.
            val response: ApiResponse<CommentsResult> = getRequest(params.key ?: 0, params.loadSize)
            handleResponse(response, params.loadSize)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation is not turned into a load
            // error.
            throw e
        } catch (expected: Exception) {
            Logger.w("error more items not loaded")
            Logger.e(expected)
            // Other failures go through the load-more error channel here, whereas loadInitial
            // posts through postError.
            postErrorLoadMore(ErrorReason.EXCEPTION)
            LoadResult.Error(Throwable())
        }
    }

    // Funktion zum Laden der ersten Kommentare
    override suspend fun loadInitial(params: LoadParams<Int>): LoadResult<Int, Comment> {
        return try {
            // By default loadPage ignores the key and requests offset 0 with loadSize items.
            val response: ApiResponse<CommentsResult> = loadPage(params)
            handleResponse(response, params.loadSize)
        } catch (e: CancellationException) {
            throw e
        } catch (expected: Exception) {
            Logger.w("error items not loaded")
            Logger.e(expected)
            postError(ErrorReason.EXCEPTION)
            LoadResult.Error(Throwable())
        }
    }

    // Seite anfordern
    open suspend fun getRequest(offset: Int = 0, amount: Int): ApiResponse<CommentsResult> =
            commentDataSourceRepository.commentsAsync(
                    sourceType.itemId,
                    offset,
                    amount
            )

    // Erste Seite anfordern
    open suspend fun loadPage(params: LoadParams<Int>): ApiResponse<CommentsResult> =
            getRequest(amount = params.loadSize)

    // Antwort verarbeiten
    private suspend fun handleResponse(response: ApiResponse<CommentsResult>, loadSize: Int): LoadResult<Int, Comment> {
        // Only ApiSuccessResponse yields content; any other response type becomes null without
        // logging.
        val responseContent = when (response) {
            is ApiSuccessResponse -> {
                response.body
            }
            is ApiErrorResponse -> {
                // If the error body parses, the logged pair is its error code name; if not, the
                // raw error message is used, and the analytics message falls back to the code
                // followed by the message.
                val errorResponse = response.toErrorResponse()
                (errorResponse?.let {
                    "errorCode" to it.asEnum().name
                } ?: ("errorMessage" to response.errorMessage))
                    .also {
                        Logger.w("server error: comments ${sourceType.itemId}: (${response.code}) ${it.second}")
                        analytics?.logEventWithPairs(
                            "server", "from" to "comments ${sourceType.itemId}", "type" to response.code, it,
                            errorResponse?.let { t -> "errorMessage" to t.message }
                                ?: ("errorMessage" to "${response.code} ${response.errorMessage}")
                        )
                    }
                null
            }
            else -> null
        }

        return if (responseContent != null) {
            // Offsets and keys come from the full server page; the page data is the list with
            // ignored users removed, after the remaining comments were saved.
            val result = createLoadResult(responseContent, loadSize)
            transformContent(responseContent)
            if (result is LoadResult.Page) LoadResult.Page(responseContent.comments ?: emptyList(), result.prevKey, result.nextKey) else result
        } else {
            if (response is ApiErrorResponse) {
                Logger.i("Response failed (already loaded $startPosition): (${response.toErrorResponseEnum().name}) - ${response.toErrorResponseMessage()}")
                // A startPosition of 0 or less means no page has loaded yet, so the first-page
                // error channel is used.
                if (startPosition <= 0) postError(
                    ErrorReason.SERVER
                )
                else postErrorLoadMore(ErrorReason.SERVER)
            } else {
                Logger.i("Response failed: no content received")
                // Missing content is posted as CONTENT on the first page but as SERVER on later
                // pages.
                if (startPosition <= 0) postError(
                    ErrorReason.CONTENT
                )
                else postErrorLoadMore(ErrorReason.SERVER)
            }
            LoadResult.Error(Throwable())
        }
    }

    // Ladevorgang basierend auf Quelltyp und erhaltenen Inhalten erstellen
    private fun createLoadResult(responseContent: CommentsResult, loadSize: Int): LoadResult<Int, Comment> {
        // A null or empty list returns a page with no keys, which ends paging. For comment sources
        // this posts CONTENT on the first page and goes idle later.
        return if (responseContent.comments.isNullOrEmpty()) {
            // Source types other than COMMENT return the empty page without posting any state.
            when (sourceType.type) {
                SourceConfig.SourceType.COMMENT -> {
                    if (startPosition == 0)
                        postError(ErrorReason.CONTENT)
                    else
                        postIdle()
                    emptyLoadResult()
                }
                else -> emptyLoadResult()
            }
        } else {
            val newItems = responseContent.comments
            startPosition += responseContent.comments.size
            // A short page ends paging. With startPosition 40 and loadSize 20, 20 comments give
            // startPosition 60 and nextKey 60, while 12 comments give 52 and null.
            val nextPage = if (responseContent.comments.size == loadSize) startPosition else null
            Logger.i("Ok result: ${newItems.size} new: ${responseContent.comments.size} total: $startPosition for sourceType:$sourceType - next page offset: $nextPage")
            postIdle()
            // prevKey is always null, so paging only appends.
            LoadResult.Page(data = newItems, prevKey = null, nextKey = nextPage)
        }
    }

    // Leeres Ladeergebnis erstellen
    private fun emptyLoadResult(): LoadResult<Int, Comment> =
            LoadResult.Page<Int, Comment>(emptyList(), null, null).also { Logger.i("no new items found") }

    // Inhalte transformieren: ignorierte Nutzer entfernen und Kommentare speichern
    @AddTrace(name = "server_handle_content")
    private suspend fun transformContent(responseContent: CommentsResult) {
        // Filtering and then saving run on Dispatchers.Default. Both finish before the time is
        // measured.
        withContext(Dispatchers.Default) {
            val start = System.currentTimeMillis()
            // Filtering runs before saving, so comments by ignored users never reach saveComment.
            removeIgnoredComments(responseContent)
            loadActions(responseContent)
            val total = System.currentTimeMillis() - start
            Logger.i("transform comments in $total ms")
        }
    }

    // Kommentare speichern
    private suspend fun loadActions(responseContent: CommentsResult) {
        // Comments are saved one at a time in list order, and each save suspends before the next
        // one starts.
        responseContent.comments.forEach { comment ->
            commentDataSourceRepository.saveComment(comment)
        }
    }

    // Zu ignorierende Kommentare entfernen
    @AddTrace(name = "server_handle_content_remove_comment")
    private fun removeIgnoredComments(responseContent: CommentsResult) {
        // Works on a copy of the ignore set. A null or empty set, or a null or empty comment list,
        // leaves responseContent unchanged.
        ignoreUserSet?.toSet()?.let {
            if (it.isNotEmpty()) {
                val comments = responseContent.comments?.toMutableList()
                if (comments != null && comments.isNotEmpty()) {
                    // A comment is kept unless its userId is in the set. For example, ignore set
                    // {5} with userIds 5, 7, 5 keeps only the comment by user 7.
                    val flt = comments.filter { comment ->
                        val res = it.find { id ->
                            id == comment.userId
                        }
                        return@filter if (res != null) {
                            Logger.i("removeIgnoreUser Remove comment because we ignore this userid: ${res} cid: ${comment.id}")
                            false
                        } else {
                            true
                        }
                    }
                    Logger.i("removeIgnoreUser comment before: ${comments.size} after: ${flt.size}")
                    // Replaces the list on the shared CommentsResult, so handleResponse then reads
                    // the filtered list from the same object.
                    responseContent.comments = flt
                }
            }
        }
    }
}
