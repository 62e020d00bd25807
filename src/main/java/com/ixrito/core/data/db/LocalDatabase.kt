/*
 * Defines the Room database stored in local.db, exposing six DAO accessors and the schema
 * migrations used when an installed file has an older version. build registers steps for 55 to 56,
 * 56 to 57, 57 to 58, 58 to 59 and 60 to 61, which Room chains in order when upgrading. For any
 * version change with no registered path, fallbackToDestructiveMigration makes Room drop and
 * recreate the tables, losing their rows. A private callback only logs creation and each open.
 */
package com.ixrito.core.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.convert.DateListConverter
import app.db.dao.IgnoreUserDao
import app.search.data.SearchRepository
import com.ixrito.core.data.db.state.StateDAO
import dialog3.DialogDao
import log.sync.LogActionDao
import logging.Logger
import share.ShareHistoryRepository
import app.util2.tryOrLog
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Room supplies the concrete class, and each abstract val returns that DAO bound to this database.
 */
abstract class LocalDatabase : RoomDatabase() {

    abstract val dialogDao: DialogDao

    abstract val ignoreDao: IgnoreUserDao

    abstract val logActionDao: LogActionDao

    abstract val searchDao: SearchRepository

    abstract val pendingDao: ShareHistoryRepository

    abstract val mentionDao: StateDAO

    /**
     * onCreate fires only when the file is first created, onOpen on every open, with the file path
     * logged.
     */
    private class LocalDatabaseCallback : RoomDatabase.Callback() {

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Logger.d("Database onCreate")
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            Logger.d("Database onOpen ${db.path}")
        }
    }

    /**
     * The old mentions rows are dropped, not copied; the new unique index rejects a second row
     * with the same userId and nickname pair.
     */
    class Migration55To56() : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `mentions`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `mentions` (`userId` INTEGER NOT NULL, `nickname` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mentions_userId_nickname` ON `mentions` (`userId`, `nickname`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_mentions_nickname` ON `mentions` (`nickname`)")
        }
    }

    /**
     * The plain CREATE has no IF NOT EXISTS, so this step requires that no dialog table exists at
     * version 56.
     */
    class Migration56To57() : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `dialog` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`type` INTEGER NOT NULL, " +
                    "`format` TEXT NOT NULL, " +
                    "`smallButtons` INTEGER NOT NULL, " +
                    "`cancelable` INTEGER NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`body` TEXT NOT NULL, " +
                    "`imageUrl` TEXT NOT NULL, " +
                    "`primaryButton` TEXT NOT NULL, " +
                    "`secondaryButton` TEXT NOT NULL, " +
                    "`etHint` TEXT NOT NULL, " +
                    "`etText` TEXT NOT NULL" +
                    ")")
        }
    }

    /**
     * The table is dropped and recreated rather than altered to add previewImageUrl, so existing
     * dialog rows are not kept; the CREATE needs the old table gone.
     */
    class Migration57To58: Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            tryOrLog { database.execSQL("DROP TABLE `dialog`") }
            database.execSQL("CREATE TABLE `dialog` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`type` INTEGER NOT NULL, " +
                    "`format` TEXT NOT NULL, " +
                    "`smallButtons` INTEGER NOT NULL, " +
                    "`cancelable` INTEGER NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`body` TEXT NOT NULL, " +
                    "`imageUrl` TEXT NOT NULL, " +
                    "`previewImageUrl` TEXT NOT NULL, " +
                    "`primaryButton` TEXT NOT NULL, " +
                    "`secondaryButton` TEXT NOT NULL, " +
                    "`etHint` TEXT NOT NULL, " +
                    "`etText` TEXT NOT NULL" +
                    ")")
        }
    }

    class Migration58To59: Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A NOT NULL column added to existing rows needs the DEFAULT, which gives every
            // current ignore row an empty name.
            database.execSQL("ALTER TABLE `ignore` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''")
        }
    }

    class Migration60To61: Migration(60, 61) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The cutoff is computed once, when the migration runs, and inlined into the SQL;
            // every logaction row whose created value is earlier than seven days before that
            // moment is deleted.
            db.execSQL("DELETE FROM logaction WHERE created < ${DateListConverter.toTimestamp(Date.from(Instant.now().minus(7, ChronoUnit.DAYS)))}")
        }
    }

    companion object {

        /**
         * Shared instances handed to the builder in build.
         */
        val MIGRATION_55_56 = Migration55To56()
        val MIGRATION_56_57 = Migration56To57()
        val MIGRATION_57_58 = Migration57To58()
        val MIGRATION_58_59 = Migration58To59()
        val MIGRATION_60_61 = Migration60To61()

        /**
         * Each call builds a new database object, and applicationContext keeps it from holding a
         * shorter-lived context.
         */
        fun build(context: Context): LocalDatabase {
            val startTime = System.currentTimeMillis()
            val db =
                Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, "local.db")
                    .addMigrations(MIGRATION_55_56)
                    .addMigrations(MIGRATION_56_57)
                    .addMigrations(MIGRATION_57_58)
                    .addMigrations(MIGRATION_58_59)
                    .addMigrations(MIGRATION_60_61)
                    .fallbackToDestructiveMigration()
                    .addCallback(LocalDatabaseCallback())
                    .build()
            // Room opens the file lazily on first access, so this measures building only, not
            // opening or migrating.
            val now = System.currentTimeMillis()
            Logger.d("launched init database in ${now - startTime} ms (${Thread.currentThread().name})")
            return db
        }
    }
}
