/*
 * Supplies the CacheFactoryProvider for the Application. The constructor stores an Application
 * provider; get() resolves it, and the static method calls the module's
 * provideCacheFactoryProvider, throwing NullPointerException on a null result.
 */
package di;

import app.di.AppModule;
import com.ixrito.app.Application;
import media.cache.CacheFactoryProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaCacheFactory implements Factory<CacheFactoryProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideMediaCacheFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheFactoryProvider get() {
    // This class caches nothing, so each get() asks the provider and the module again.
    return provideMediaCache(module, applicationProvider.get());
  }

  /**
   * Returns the CacheFactoryProvider from provideCacheFactoryProvider, passed through checkNotNullFromProvides.
   */
  public static CacheFactoryProvider provideMediaCache(AppModule instance,
        Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheFactoryProvider(application));
  }
}
