/*
 * Defines the Room database in network.cache.db with eight DAO accessors and no migrations, so any
 * schema version change drops and recreates its tables through fallbackToDestructiveMigration.
 * build creates it on the application context with a callback that only logs creation and each
 * open. It also logs how long building took and on which thread.
 */
package com.ixrito.core.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ads.AdDataSource
import app.data.tag.TagStore
import app.db.dao.UserPrivateDao
import app.db.dao.UserPublicDao
import app.db.hipster.HipsterDao
import app.db.newitem.ItemLogStore
import app.shop2.ShopDao
import logging.Logger
import filter.dao.PostDao

abstract class NetworkCacheDatabase : RoomDatabase() {
    abstract val postDao: PostDao

    abstract val forumDao: HipsterDao

    abstract val threadDao: ItemLogStore

    abstract val userDao: ShopDao

    abstract val imageDao: TagStore

    abstract val userPrivateDao: UserPrivateDao

    abstract val notificationDao: UserPublicDao

    abstract val feedDao: AdDataSource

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

        /**
         * Each call returns a new instance; the logged time covers building only, since Room opens
         * the file on first access.
         */
        fun build(context: Context): NetworkCacheDatabase {
            val startTime = System.currentTimeMillis()
            val db =
                Room.databaseBuilder(
                    context.applicationContext, NetworkCacheDatabase::class.java, "network.cache.db"
                )
                    .fallbackToDestructiveMigration()
                    .addCallback(NetworkCacheDatabaseCallback())
                    .build()
            val now = System.currentTimeMillis()
            Logger.d("launched init network cache database in ${now - startTime} ms (${Thread.currentThread().name})")
            return db
        }
    }
}
