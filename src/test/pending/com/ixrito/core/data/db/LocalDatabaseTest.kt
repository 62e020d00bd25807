package com.ixrito.core.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.log.LogAction
import app.state2.Report
import app.user.IgnoredUser
import com.ixrito.core.data.db.dialog.model.DialogItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import log.sync.needsSync
import log.sync.runUserUpdateRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.SearchItem
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun opensAtVersion61AndKeepsTheIgnoreList() = runBlocking {
        val db = LocalDatabase.build(context)
        db.ignoreDao.insert(IgnoredUser(7, "troll"))
        assertEquals(61, db.openHelper.readableDatabase.version)
        assertEquals(1, db.ignoreDao.countByUserId(7))
        db.ignoreDao.delete(IgnoredUser(7, ""))
        assertEquals(0, db.ignoreDao.countByUserId(7))
        db.close()
    }

    @Test
    fun searchHistoryIsNewestFirstAndPaged() = runBlocking {
        val db = LocalDatabase.build(context)
        listOf("cat" to 1000L, "dog" to 3000L, "cow" to 2000L).forEach { (q, t) ->
            db.searchDao.insertSearchItem(SearchItem(query = q, creationDate = Date(t)))
        }
        val page = db.searchDao.getSearchPagingSource()
            .load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("dog", "cow"), page.data.map { it.query })
        assertEquals("cat", db.searchDao.searchItems("cat").query)
        db.close()
    }

    @Test
    fun reportedItemsAndTheDialogQueue() = runBlocking {
        val db = LocalDatabase.build(context)
        db.mentionDao.updateReport(Report("item_12"))
        assertEquals("item_12", db.mentionDao.findReport("item_12")?.contentId)
        assertNull(db.mentionDao.findReport("item_13"))

        db.dialogDao.insertDialogs(arrayOf(DialogItem(title = "rate us"), DialogItem(title = "invite")))
        val queued = db.dialogDao.observeDialogs().first()
        assertEquals(listOf("rate us", "invite"), queued.map { it.title })
        db.dialogDao.deleteDialogs(arrayOf(queued.first()))
        assertEquals(listOf("invite"), db.dialogDao.observeDialogs().first().map { it.title })
        db.close()
    }

    @Test
    fun actionLogIsSentThenDeleted() = runBlocking {
        val db = LocalDatabase.build(context)
        val logs = db.logActionDao
        logs.insertLog(LogAction(itemId = 5, shares = 2))
        logs.insertLog(LogAction(itemId = 5, shares = 1, upvotes = 1))
        logs.insertLog(LogAction(commentId = 9, downvotes = 1))
        assertTrue(logs.needsSync())
        var sent: String? = null
        logs.runUserUpdateRequest {
            sent = "${it.itemActions?.get(5)?.shares} ${it.itemActions?.get(5)?.upvotes} ${it.commentActions?.get(9)?.downvotes}"
            true
        }
        assertEquals("3 1 1", sent)
        assertFalse(logs.needsSync())
        db.close()
    }

    @Test
    fun migration60To61PurgesLogsOlderThanSevenDaysAndKeepsTheRest() = runBlocking {
        var db = LocalDatabase.build(context)
        val day = 24 * 60 * 60 * 1000L
        db.logActionDao.insertLog(LogAction(created = Date(System.currentTimeMillis() - 8 * day), itemId = 1))
        db.logActionDao.insertLog(LogAction(created = Date(System.currentTimeMillis() - day), itemId = 2))
        db.ignoreDao.insert(IgnoredUser(3, "kept"))
        db.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("local.db").path, null, 0).use { it.version = 60 }

        db = LocalDatabase.build(context)
        assertEquals(listOf(2), db.logActionDao.getLogs().map { it.itemId })
        assertEquals(1, db.ignoreDao.countByUserId(3))
        db.close()
    }
}
