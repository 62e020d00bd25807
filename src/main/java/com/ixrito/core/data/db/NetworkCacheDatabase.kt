package com.ixrito.core.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.dao.MessageDao
import dao.NotificationDao
import feed.FeedDao
import forum.ForumDao
import image.ImageDao
import logging.Logger
import filter.dao.PostDao
import thread.ThreadDao
import user.UserDao

/**
 * Nothing here migrates: every schema version change drops all tables and their contents.
 */
abstract class NetworkCacheDatabase : RoomDatabase() {
    abstract val postDao: PostDao

    abstract val forumDao: ForumDao

    abstract val threadDao: ThreadDao

    abstract val userDao: UserDao

    abstract val imageDao: ImageDao

    abstract val messageDao: MessageDao

    abstract val notificationDao: NotificationDao

    abstract val feedDao: FeedDao

    private class NetworkCacheDatabaseCallback() : RoomDatabase.Callback() {

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Logger.d("NetworkCacheDatabase onCreate")
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            Logger.d("NetworkCacheDatabase onOpen ${db.path}")
        }
    }

    companion object {

        fun build(context: Context): NetworkCacheDatabase {
            val startTime = System.currentTimeMillis()
            // This uses its own file, separate from local.db, so a destructive rebuild here leaves
            // LocalDatabase intact.
            val db =
                Room.databaseBuilder(
                    context.applicationContext, NetworkCacheDatabase::class.java, "network.cache.db"
                )
                    .fallbackToDestructiveMigration()
                    .addCallback(NetworkCacheDatabaseCallback())
                    .build()
            // Room defers opening until first use, so this measures only builder setup.
            val now = System.currentTimeMillis()
            Logger.d("launched init network cache database in ${now - startTime} ms (${Thread.currentThread().name})")
            return db
        }
    }
}
