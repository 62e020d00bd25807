package app.di;

import app.db.newitem.ItemLogStore;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkPageDaoFactory implements Factory<ItemLogStore> {
  private final DatabaseModule module;

  private final Provider<NetworkCacheDatabase> networkCacheDatabaseProvider;

  public NetworkPageDaoFactory(DatabaseModule module, Provider<NetworkCacheDatabase> networkCacheDatabaseProvider) {
    this.module = module;
    this.networkCacheDatabaseProvider = networkCacheDatabaseProvider;
  }

  @Override
  public ItemLogStore get() {
    return provide(module, networkCacheDatabaseProvider.get());
  }

  /**
   * Returns the ItemLogStore from provideNewItemsDAO on NetworkCacheDatabase, through checkNotNullFromProvides.
   */
  public static ItemLogStore provide(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewItemsDAO(networkCacheDatabase));
  }
}
