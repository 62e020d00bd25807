/*
 * Has no fields and no Factory wrapper: callers pass the module and the NetworkCacheDatabase each
 * time and get a UserPublicDao back, or NullPointerException if the module yields null.
 */
package di;

import app.db.dao.UserPublicDao;
import app.di.DatabaseModule;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideUserCacheDaoFactory {
  /**
   * Returns what DatabaseModule.provideUserPublicDAO builds, passed through checkNotNullFromProvides.
   */
  public static UserPublicDao provideUserCacheDao(DatabaseModule instance, NetworkCacheDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPublicDAO(db));
  }
}
