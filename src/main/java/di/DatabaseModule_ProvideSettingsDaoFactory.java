/*
 * Stateless static binding for AdDataSource: the caller supplies the DatabaseModule and a
 * NetworkCacheDatabase on each call, and a null from the module throws NullPointerException.
 */
package di;

import app.ads.AdDataSource;
import app.di.DatabaseModule;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideSettingsDaoFactory {
  /**
   * Returns what DatabaseModule.provideXAdDAO builds, passed through checkNotNullFromProvides.
   */
  public static AdDataSource provideSettingsDao(DatabaseModule instance, NetworkCacheDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideXAdDAO(db));
  }
}
