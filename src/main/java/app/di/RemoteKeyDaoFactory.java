package app.di;

import app.db.hipster.HipsterDao;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RemoteKeyDaoFactory implements Factory<HipsterDao> {
  private final DatabaseModule module;

  private final Provider<NetworkCacheDatabase> networkCacheDatabaseProvider;

  public RemoteKeyDaoFactory(DatabaseModule module, Provider<NetworkCacheDatabase> networkCacheDatabaseProvider) {
    this.module = module;
    this.networkCacheDatabaseProvider = networkCacheDatabaseProvider;
  }

  @Override
  public HipsterDao get() {
    return provide(module, networkCacheDatabaseProvider.get());
  }

  /**
   * Returns the HipsterDao built on NetworkCacheDatabase, passed through checkNotNullFromProvides.
   */
  public static HipsterDao provide(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideHipsterDAO(networkCacheDatabase));
  }
}
