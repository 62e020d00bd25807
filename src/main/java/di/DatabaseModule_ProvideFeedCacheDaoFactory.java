/*
 * Dagger Factory for ItemLogStore: get() pulls a NetworkCacheDatabase from the stored provider and
 * passes it, with the stored DatabaseModule, to the static provideFeedCacheDao, which asks the
 * module for the store.
 */
package di;

import app.di.DatabaseModule;
import app.db.newitem.ItemLogStore;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideFeedCacheDaoFactory implements Factory<ItemLogStore> {
  private final DatabaseModule module;

  /**
   * Held as a Provider rather than a database, so the database is requested only when get() runs.
   */
  private final Provider<NetworkCacheDatabase> networkCacheDatabaseProvider;

  public DatabaseModule_ProvideFeedCacheDaoFactory(DatabaseModule module, Provider<NetworkCacheDatabase> networkCacheDatabaseProvider) {
    this.module = module;
    this.networkCacheDatabaseProvider = networkCacheDatabaseProvider;
  }

  @Override
  public ItemLogStore get() {
    // Each call fetches the database again; whether it is the same instance depends on the
    // provider given to the constructor.
    return provideFeedCacheDao(module, networkCacheDatabaseProvider.get());
  }

  /**
   * Returns the ItemLogStore from provideNewItemsDAO on NetworkCacheDatabase, through checkNotNullFromProvides.
   */
  public static ItemLogStore provideFeedCacheDao(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewItemsDAO(networkCacheDatabase));
  }
}
