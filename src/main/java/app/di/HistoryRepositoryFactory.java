package app.di;

import com.ixrito.app.Application;
import media.cache.CacheFactoryProvider;

public final class HistoryRepositoryFactory implements qh.a_2 {
  /**
   * Returns the CacheFactoryProvider from provideAppLifecycleTracker, passed through gg.b_2.d.
   */
  public static CacheFactoryProvider provide(AppModule instance,
        Application application) {
    return gg.b_2.d(instance.provideAppLifecycleTracker(application));
  }
}
