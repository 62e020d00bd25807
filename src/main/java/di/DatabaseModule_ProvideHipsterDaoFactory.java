/*
 * Dagger Factory for HipsterDao, holding a DatabaseModule and a NetworkCacheDatabase provider;
 * get() resolves the database and delegates to the static provideHipsterDao, which calls the
 * module's provideHipsterDAO.
 */
package di;

import app.di.DatabaseModule;
import app.db.hipster.HipsterDao;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideHipsterDaoFactory implements Factory<HipsterDao> {
  private final DatabaseModule module;

  /**
   * Not resolved in the constructor; each get() asks it afresh for the database.
   */
  private final Provider<NetworkCacheDatabase> networkCacheDatabaseProvider;

  public DatabaseModule_ProvideHipsterDaoFactory(DatabaseModule module, Provider<NetworkCacheDatabase> networkCacheDatabaseProvider) {
    this.module = module;
    this.networkCacheDatabaseProvider = networkCacheDatabaseProvider;
  }

  @Override
  public HipsterDao get() {
    return provideHipsterDao(module, networkCacheDatabaseProvider.get());
  }

  /**
   * Returns the HipsterDao built on NetworkCacheDatabase, passed through checkNotNullFromProvides.
   */
  public static HipsterDao provideHipsterDao(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    // A null DAO from the module stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHipsterDAO(networkCacheDatabase));
  }
}
