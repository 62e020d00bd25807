package app.di;

import com.ixrito.app.Application;
import media.cache.CacheFactoryProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HistoryRepositoryFactory implements Factory<CacheFactoryProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public HistoryRepositoryFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheFactoryProvider get() {
    return provide(module, applicationProvider.get());
  }

  /**
   * Returns the CacheFactoryProvider from provideCacheFactoryProvider, passed through checkNotNullFromProvides.
   */
  public static CacheFactoryProvider provide(AppModule instance,
        Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheFactoryProvider(application));
  }
}
