package comment.source

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.log.LogAction
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.item.model.CommentRequest
import com.ixrito.core.data.network.report.model.ReportRequest
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.appComponentOn

/** Comments through the app component's repositories against the backend stand-in (data.json: item 4 has none yet). */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val component = appComponentOn(backend)
    private val detail = component.itemDetailRepositoryProvider.get()
    private val comments = component.commentRepositoryProvider.get()

    @After
    fun stop() = backend.stop()

    private fun page(itemId: Int, size: Int) = runBlocking {
        CommentDataSource(itemId, comments, component.analytics(), CoroutineScope(Dispatchers.Unconfined))
            .load(LoadParams.Refresh(null, size, false)) as LoadResult.Page<Int, Comment>
    }

    /** A posted comment is listed under its item; the synced action log votes it up; a report puts it on the admins' list. */
    @Test
    fun postListVoteAndReport() = runBlocking {
        AppPrefs.instance.userId.setAsync(4)
        val posted = (detail.commentsCreateAsync(4, CommentRequest(itemId = 4, text = "Nice path")) as ApiSuccessResponse).body!!
        assertEquals("Newbie" to "Nice path", posted.username to posted.text)

        // a page shorter than asked for ends the list
        val listed = page(4, 5)
        assertEquals(listOf(posted.id), listed.data.map { it.id })
        assertNull(listed.nextKey)

        AppPrefs.instance.userId.setAsync(2)
        detail.saveLog(LogAction(commentId = posted.id, upvotes = 1))
        detail.combineLogs { detail.usersActionsAsync(it) is ApiSuccessResponse }
        assertEquals(0, detail.getLogCount())
        assertTrue(detail.reportAsync(ReportRequest(commentId = posted.id, reportedUserId = 4, ruleId = 1)) is ApiSuccessResponse)

        AppPrefs.instance.userId.setAsync(1)
        val reported = (comments.fetchComments(0, 10) as ApiSuccessResponse).body.comments.first { it.id == posted.id }
        assertEquals(1 to 1, reported.upvotes to reported.reports)
    }

    /** A full page gives the next offset; a comment that is too long comes back as the app's error. */
    @Test
    fun fullPageGoesOnAndRejectedCommentIsTheAppsError() = runBlocking {
        AppPrefs.instance.userId.setAsync(2)
        assertEquals(2, page(1, 2).nextKey)
        val rejected = detail.commentsCreateAsync(1, CommentRequest(itemId = 1, text = "x".repeat(1001)))
        assertEquals(ErrorEnum.ILLEGAL_ARGUMENT, rejected.toErrorResponse()!!.asEnum())
    }
}
