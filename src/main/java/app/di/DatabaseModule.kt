/*
 * Creates the two local databases and exposes each store or DAO binding by reading a property from
 * one of them. LocalDatabase and NetworkCacheDatabase are each built once per SingletonComponent.
 * Every other provider is unscoped and only reads a property from that shared instance, so every
 * binding here is backed by one of the two databases. AppModule2 passes these bindings to its
 * repository providers.
 */
package app.di

import android.content.Context
import app.ads.AdDataSource
import app.data.tag.TagStore
import app.db.dao.IgnoreUserDao
import app.db.dao.UserPrivateDao
import app.db.dao.UserPublicDao
import app.db.hipster.HipsterDao
import app.db.newitem.ItemLogStore
import app.search.data.SearchRepository
import app.shop2.ShopDao
import com.ixrito.core.data.db.LocalDatabase
import com.ixrito.core.data.db.NetworkCacheDatabase
import com.ixrito.core.data.db.state.StateDAO as StateDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dialog3.DialogRepository
import filter.dao.PostDao
import log.sync.LogActionDao
import share.ShareHistoryRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /**
     * Each store provider is tied to one database by its parameter type. Changing that parameter
     * moves where the binding reads from.
     */
    @Provides
    fun provideDialogDAO(db: LocalDatabase): DialogRepository = db.dialogDao

    @Provides
    fun provideFilterDAO(db: NetworkCacheDatabase): PostDao = db.postDao

    @Provides
    fun provideHipsterDAO(db: NetworkCacheDatabase): HipsterDao = db.forumDao

    /**
     * Singleton, so every injection shares the one database.
     */
    @Provides
    @Singleton
    fun provideNetworkCacheDatabase(context: Context): NetworkCacheDatabase {
        // Because of @Singleton, this method runs once per component, and every DAO provider
        // taking NetworkCacheDatabase receives this instance.
        val instance = NetworkCacheDatabase.build(context)
        return instance
    }

    @Provides
    fun provideIgnoreUserDAO(db: LocalDatabase): IgnoreUserDao = db.ignoreDao

    /**
     * Singleton, so every injection shares the one database.
     */
    @Provides
    @Singleton
    fun provideLocalDatabase(context: Context): LocalDatabase {
        val instance = LocalDatabase.build(context)
        return instance
    }


    @Provides
    fun provideLogDAO(db: LocalDatabase): LogActionDao = db.logActionDao

    @Provides
    fun provideNewItemsDAO(db: NetworkCacheDatabase): ItemLogStore = db.threadDao

    @Provides
    fun provideSearchDAO(db: LocalDatabase): SearchRepository = db.searchDao

    @Provides
    fun provideShareHistoryDAO(db: LocalDatabase): ShareHistoryRepository = db.pendingDao

    @Provides
    fun provideShopDAO(db: NetworkCacheDatabase): ShopDao = db.userDao

    /**
     * This StateDao is shared by the comment, public user, item, user action, tag and state
     * repositories in AppModule2.
     */
    @Provides
    fun provideStateDAO(db: LocalDatabase): StateDao = db.mentionDao


    @Provides
    fun provideTagDAO(db: NetworkCacheDatabase): TagStore = db.imageDao

    @Provides
    fun provideUserPrivateDAO(db: NetworkCacheDatabase): UserPrivateDao = db.userPrivateDao

    @Provides
    fun provideUserPublicDAO(db: NetworkCacheDatabase): UserPublicDao = db.notificationDao

    /**
     * The AdDataSource read here is the store that XAdRepositoryImpl wraps in AppModule2.
     */
    @Provides
    fun provideXAdDAO(db: NetworkCacheDatabase): AdDataSource = db.feedDao
}
