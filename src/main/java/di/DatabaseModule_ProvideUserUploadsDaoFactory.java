/*
 * No state and no Factory wrapper: the UserPrivateDao is built on the NetworkCacheDatabase the
 * caller passes in, and a null from the module raises NullPointerException.
 */
package di;

import app.db.dao.UserPrivateDao;
import app.di.DatabaseModule;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideUserUploadsDaoFactory {
  /**
   * Returns what DatabaseModule.provideUserPrivateDAO builds, passed through checkNotNullFromProvides.
   */
  public static UserPrivateDao provideUserUploadsDao(DatabaseModule instance, NetworkCacheDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPrivateDAO(db));
  }
}
