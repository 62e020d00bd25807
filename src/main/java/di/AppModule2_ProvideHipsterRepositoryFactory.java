/*
 * Static bridge to the HipsterDataSource binding, built by the module's provideHipsterRepository
 * from a HipsterDao, a HipsterService and Analytics. A null result throws NullPointerException
 * rather than being returned.
 */
package di;

import app.db.hipster.HipsterDao;
import app.di.AppModule2;
import app.hipster.HipsterDataSource;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.hipster.HipsterService;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideHipsterRepositoryFactory {
  /**
   * Returns what AppModule2.provideHipsterRepository builds, passed through checkNotNullFromProvides.
   */
  public static HipsterDataSource provideHipsterRepository(AppModule2 instance, HipsterDao dao, HipsterService service, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideHipsterRepository(dao, service, analytics));
  }
}
