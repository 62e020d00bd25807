/*
 * Dagger Factory for PostDao: get() takes a NetworkCacheDatabase from the stored provider and
 * hands it, with the stored DatabaseModule, to the static provideFilterDao.
 */
package di;

import app.di.DatabaseModule;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import filter.dao.PostDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideFilterDaoFactory implements Factory<PostDao> {
  private final DatabaseModule module;

  /**
   * Resolved once per get() call, so building this factory does not itself request the database.
   */
  private final Provider<NetworkCacheDatabase> networkCacheDatabaseProvider;

  public DatabaseModule_ProvideFilterDaoFactory(DatabaseModule module, Provider<NetworkCacheDatabase> networkCacheDatabaseProvider) {
    this.module = module;
    this.networkCacheDatabaseProvider = networkCacheDatabaseProvider;
  }

  @Override
  public PostDao get() {
    return provideFilterDao(module, networkCacheDatabaseProvider.get());
  }

  /**
   * Returns the PostDao from provideFilterDAO on NetworkCacheDatabase, through checkNotNullFromProvides.
   */
  public static PostDao provideFilterDao(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    // Throws NullPointerException if provideFilterDAO returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterDAO(networkCacheDatabase));
  }
}
