/*
 * Exercises LocalDatabase directly. Each test builds the database from the Robolectric application
 * context, writes rows through its DAOs, checks what the queries return and closes it. Two tests
 * work below Room. One lowers the stored file version to 60 so the next build runs the 60 to 61
 * migration. The other applies the 55 to 59 migrations to a hand-made in-memory schema, so they
 * run without the rest of the database.
 */
package com.ixrito.core.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import androidx.paging.PagingSource
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.log.LogAction
import app.remoteconfig.RemoteConfig
import com.ixrito.app.core.rc.model.DialogType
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchItem
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {
    /**
     * Shared by LocalDatabase.build and getDatabasePath, so both tests and migrations point at the
     * same local.db file.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // The app's startup initializer, which the DAOs' callers rely on (Remote Config limits, the cached user).
    @Before
    fun startup() { com.ixrito.app.launch.AppInitializer().create(context) }

    @Test
    fun opensAtVersion61AndKeepsTheIgnoreList() = runBlocking {
        val db = LocalDatabase.build(context)
        db.ignoreDao.insert(IgnoredUser(7, "troll"))
        assertEquals(61, db.openHelper.readableDatabase.version)
        assertEquals(1, db.ignoreDao.countByUserId(7))
        // The row is removed even though the name is empty, which shows the delete matches on the
        // user id alone.
        db.ignoreDao.delete(IgnoredUser(7, ""))
        assertEquals(0, db.ignoreDao.countByUserId(7))
        db.close()
    }

    @Test
    fun searchHistoryIsNewestFirstAndPaged() = runBlocking {
        val db = LocalDatabase.build(context)
        // Inserted out of time order; newest first gives dog (3000), cow (2000), cat (1000).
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
        // first() takes the flow's current list; the assertion expects the rows in the order they
        // were inserted.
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
        // Two entries for item 5 are merged when sent: shares 2 + 1 = 3 and upvotes 0 + 1 = 1,
        // while comment 9 keeps its single downvote, giving "3 1 1".
        logs.insertLog(LogAction(itemId = 5, shares = 2))
        logs.insertLog(LogAction(itemId = 5, shares = 1, upvotes = 1))
        logs.insertLog(LogAction(commentId = 9, downvotes = 1))
        assertTrue(logs.needsSync())
        var sent: String? = null
        // The block returning true marks the request as sent, after which the logs no longer need
        // syncing.
        logs.runUserUpdateRequest {
            sent = "${it.itemActions?.get(5)?.shares} ${it.itemActions?.get(5)?.upvotes} ${it.commentActions?.get(9)?.downvotes}"
            true
        }
        assertEquals("3 1 1", sent)
        assertFalse(logs.needsSync())
        db.close()
    }

    @Test
    fun dailyDownloadLimitIsUsedUpThenRefusedUntilGivenBack() = runBlocking {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // DateUtils.isToday reads the emulated clock
        val db = LocalDatabase.build(context)
        val state = db.mentionDao
        // The limit comes from Remote Config as the startup initializer leaves it; every grant up
        // to it succeeds and the next one is refused.
        repeat(RemoteConfig.limits.dailyDownloadLimit) { assertTrue(state.grantAction(DialogType.LIMIT_DOWNLOAD)) }
        assertFalse(state.grantAction(DialogType.LIMIT_DOWNLOAD))
        // Giving back one use allows exactly one more grant before the refusal returns.
        state.updateLimit(DialogType.LIMIT_DOWNLOAD, 1)
        assertTrue(state.grantAction(DialogType.LIMIT_DOWNLOAD))
        assertFalse(state.grantAction(DialogType.LIMIT_DOWNLOAD))
        db.close()
    }

    @Test
    fun migration60To61PurgesLogsOlderThanSevenDaysAndKeepsTheRest() = runBlocking {
        var db = LocalDatabase.build(context)
        // 24 * 60 * 60 * 1000 = 86,400,000 ms in a day.
        val day = 24 * 60 * 60 * 1000L
        // Eight days old, past the seven-day cutoff; the next row is one day old and must survive.
        db.logActionDao.insertLog(LogAction(created = Date(System.currentTimeMillis() - 8 * day), itemId = 1))
        db.logActionDao.insertLog(LogAction(created = Date(System.currentTimeMillis() - day), itemId = 2))
        db.ignoreDao.insert(IgnoredUser(3, "kept"))
        // Closed before the file is edited so no open connection holds the old version.
        db.close()
        // Writing version 60 into the file makes the next build see 60 below 61 and run the 60 to
        // 61 migration on it.
        SQLiteDatabase.openDatabase(context.getDatabasePath("local.db").path, null, 0).use { it.version = 60 }

        db = LocalDatabase.build(context)
        assertEquals(listOf(2), db.logActionDao.getLogs().map { it.itemId })
        assertEquals(1, db.ignoreDao.countByUserId(3))
        db.close()
    }

    @Test
    fun migrations55To59KeepIgnoredUsersAndRejectDuplicateMentions() {
        // An unnamed helper is in memory, and its empty callbacks create and upgrade nothing, so
        // the schema is exactly the version-55 tables built by hand below.
        val db = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(55) {
                    override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, old: Int, new: Int) {}
                }).build()
        ).writableDatabase
        db.execSQL("CREATE TABLE `mentions` (`userId` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE `ignore` (`userId` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        db.execSQL("INSERT INTO `ignore` VALUES (7)")
        // The migrations run in order on the raw database, with no Room validation of the result.
        listOf(LocalDatabase.MIGRATION_55_56, LocalDatabase.MIGRATION_56_57, LocalDatabase.MIGRATION_57_58,
            LocalDatabase.MIGRATION_58_59).forEach { it.migrate(db) }

        // The migrated ignore table has a name column, and the existing row reads back as an empty
        // string.
        db.query("SELECT name FROM `ignore` WHERE userId = 7").use { assertTrue(it.moveToFirst()); assertEquals("", it.getString(0)) }
        db.execSQL("INSERT INTO mentions (userId, nickname) VALUES (1, 'bob')")
        // SQLiteDatabase.insert returns -1 when a conflict is ignored, so an identical mention for
        // the same user is rejected after migration.
        assertEquals(-1L, db.insert("mentions", 4 /* CONFLICT_IGNORE */, android.content.ContentValues().apply {
            put("userId", 1); put("nickname", "bob") }))
    }
}
