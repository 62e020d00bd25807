package com.ixrito.app.ui.feature.detail

import android.os.SystemClock
import app.log.LogAction
import app.state2.Action
import backend.Backend
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.net.data.container.Item
import com.ixrito.core.data.network.user.model.UserActionsRequest
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the detail's jobs, through the app component's user-action repository and its local database. */
@RunWith(RobolectricTestRunner::class)
class DetailRulesTest {
    private val backend = Backend(null).apply { start(0) }
    private val component = start.appComponentOn(backend)
    private val repo = component.itemDetailRepository()

    @After
    fun stop() = backend.stop()

    @Test
    fun aVoteReplacesThePreviousOneAndAResetTakesItBack() = runBlocking {
        val item = Item(id = 70, upvotes = 10, downvotes = 4)
        repo.changeItemState(item, vote = true)
        assertEquals(11 to 4, item.upvotes to item.downvotes)
        // The same vote again counts once.
        repo.changeItemState(item, vote = true)
        assertEquals(11 to 4, item.upvotes to item.downvotes)
        repo.changeItemState(item, vote = false)
        assertEquals(10 to 5, item.upvotes to item.downvotes)
        repo.changeItemState(item, resetVote = true)
        assertEquals(10 to 4, item.upvotes to item.downvotes)
    }

    @Test
    fun dailyLimitCountsDownAGiveBackReturnsOneAndANewDayRefills() = runBlocking {
        // The device's clock (which tells "today") shows the time the rows are stamped with.
        SystemClock.setCurrentTimeMillis(Date().time)
        // Remote Config default: 10 downloads a day.
        repeat(10) { assertTrue("download ${it + 1}", repo.checkAction(DialogType.LIMIT_DOWNLOAD)) }
        assertFalse(repo.checkAction(DialogType.LIMIT_DOWNLOAD))
        // A failed action gives its unit back.
        repo.reverseAction(DialogType.LIMIT_DOWNLOAD)
        assertTrue(repo.checkAction(DialogType.LIMIT_DOWNLOAD))
        assertFalse(repo.checkAction(DialogType.LIMIT_DOWNLOAD))
        // The count was used up yesterday: today starts with the full amount again.
        component.userDao().updateAction(Action(DialogType.LIMIT_DOWNLOAD, 0, Date(System.currentTimeMillis() - 86_400_000L)))
        repeat(10) { assertTrue("next day download ${it + 1}", repo.checkAction(DialogType.LIMIT_DOWNLOAD)) }
        assertFalse(repo.checkAction(DialogType.LIMIT_DOWNLOAD))
    }

    @Test
    fun bookmarkLimitCountsSavedBookmarksAndAnUnlockedExtraIsUsedOnce() = runBlocking {
        // Remote Config default: 30 bookmarks.
        for (id in 1..29) repo.changeItemState(Item(id = id), bookmark = true)
        assertTrue(repo.checkAction(DialogType.LIMIT_BOOKMARK))
        repo.changeItemState(Item(id = 30), bookmark = true)
        assertFalse(repo.checkAction(DialogType.LIMIT_BOOKMARK))
        // An unlocked extra bookmark (rewarded ad or purchase) makes room for one more.
        repo.reverseAction(DialogType.LIMIT_BOOKMARK, 1)
        assertTrue(repo.checkAction(DialogType.LIMIT_BOOKMARK))
        assertFalse(repo.checkAction(DialogType.LIMIT_BOOKMARK))
        // Removing a bookmark frees its place.
        repo.changeItemState(Item(id = 30), bookmark = false)
        assertTrue(repo.checkAction(DialogType.LIMIT_BOOKMARK))
    }

    @Test
    fun loggedActionsAreSummedPerItemAndKeptUntilSent() = runBlocking {
        repo.saveLog(LogAction(itemId = 5, viewDuration = 1500))
        repo.saveLog(LogAction(itemId = 5, shares = 1))
        repo.saveLog(LogAction(itemId = 5, upvotes = 1))
        repo.saveLog(LogAction(itemId = 5, upvotes = -1, downvotes = 1))
        repo.saveLog(LogAction(commentId = 9, upvotes = 1))
        var sent: UserActionsRequest? = null
        repo.combineLogs { sent = it; false }
        val item = sent!!.itemActions!![5]!!
        assertEquals(1500L, item.viewDuration)
        assertEquals(1, item.shares)
        // Zero sums go as null.
        assertNull(item.upvotes)
        assertEquals(1, item.downvotes)
        assertNull(item.downloads)
        assertEquals(1, sent!!.commentActions!![9]!!.upvotes)
        // Not sent: kept for the next try; sent: deleted.
        assertTrue(repo.hasLog())
        repo.combineLogs { true }
        assertFalse(repo.hasLog())
    }
}
