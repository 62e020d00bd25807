/*
 * Static bridge to the FilterRepository binding, built by the module from a PostDao, a
 * FilterService and Analytics in that order. A null result throws NullPointerException. The
 * FilterService can come from AppModule2_ProvideFilterServiceFactory.
 */
package di;

import app.di.AppModule2;
import app.filter.repository.FilterRepository;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.filter.FilterService;
import dagger.internal.Preconditions;
import filter.dao.PostDao;

public final class AppModule2_ProvideFilterRepositoryFactory {
  /**
   * Returns what AppModule2.provideFilterRepository builds, passed through checkNotNullFromProvides.
   */
  public static FilterRepository provideFilterRepository(AppModule2 instance, PostDao dao, FilterService service, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterRepository(dao, service, analytics));
  }
}
