/*
 * Dagger Factory that obtains NetworkCacheDatabase: get() fetches a Context from the stored
 * provider and, with the stored DatabaseModule, calls the static provideNetworkCacheDatabase,
 * which delegates to the module.
 */
package di;

import app.di.DatabaseModule;
import android.content.Context;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideNetworkCacheDatabaseFactory implements Factory<NetworkCacheDatabase> {
  private final DatabaseModule module;

  /**
   * Consulted only inside get(), so constructing the factory touches no Context.
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideNetworkCacheDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkCacheDatabase get() {
    return provideNetworkCacheDatabase(module, contextProvider.get());
  }

  /**
   * Opens NetworkCacheDatabase from the given Context; result goes through checkNotNullFromProvides.
   */
  public static NetworkCacheDatabase provideNetworkCacheDatabase(DatabaseModule instance,
        Context context) {
    // Throws NullPointerException if the module returns no database.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCacheDatabase(context));
  }
}
