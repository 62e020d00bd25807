package di;

import app.db.dao.MessageDao;
import app.di.DatabaseModule;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideUserUploadsDaoFactory {
  /**
   * Returns what DatabaseModule.provideUserPrivateDAO builds, passed through checkNotNullFromProvides.
   */
  public static MessageDao provideUserUploadsDao(DatabaseModule instance, NetworkCacheDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPrivateDAO(db));
  }
}
