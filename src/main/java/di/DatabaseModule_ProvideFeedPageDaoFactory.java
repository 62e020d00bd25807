/*
 * Stateless static entry point for DatabaseModule's ShopDao binding on the NetworkCacheDatabase
 * passed in; nothing is cached, and a null result throws NullPointerException.
 */
package di;

import app.di.DatabaseModule;
import app.shop2.ShopDao;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideFeedPageDaoFactory {
  /**
   * Returns what DatabaseModule.provideShopDAO builds, passed through checkNotNullFromProvides.
   */
  public static ShopDao provideFeedPageDao(DatabaseModule instance, NetworkCacheDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopDAO(db));
  }
}
