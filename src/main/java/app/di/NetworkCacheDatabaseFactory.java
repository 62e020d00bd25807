package app.di;

import android.content.Context;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkCacheDatabaseFactory implements Factory<NetworkCacheDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public NetworkCacheDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkCacheDatabase get() {
    return provide(module, contextProvider.get());
  }

  /**
   * Opens NetworkCacheDatabase from the given Context; result goes through checkNotNullFromProvides.
   */
  public static NetworkCacheDatabase provide(DatabaseModule instance,
        Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCacheDatabase(context));
  }
}
