/*
 * Static bridge to AppModule2's DiscoverRepository binding, built from a DiscoverService and
 * Analytics the caller has already resolved. A null result throws NullPointerException.
 */
package di;

import app.di.AppModule2;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.discovery.DiscoverService;
import dagger.internal.Preconditions;
import discover.DiscoverRepository;

public final class AppModule2_ProvideDiscoverRepositoryFactory {
  /**
   * Returns what AppModule2.provideDiscoverRepository builds, passed through checkNotNullFromProvides.
   */
  public static DiscoverRepository provideDiscoverRepository(AppModule2 instance, DiscoverService service, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoverRepository(service, analytics));
  }
}
