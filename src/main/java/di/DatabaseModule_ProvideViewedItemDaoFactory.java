/*
 * No state and no Factory wrapper: the ShareHistoryRepository is taken from the LocalDatabase the
 * caller passes in, and a null from the module raises NullPointerException.
 */
package di;

import app.di.DatabaseModule;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Preconditions;
import share.ShareHistoryRepository;

public final class DatabaseModule_ProvideViewedItemDaoFactory {
  /**
   * Returns what DatabaseModule.provideShareHistoryDAO builds, passed through checkNotNullFromProvides.
   */
  public static ShareHistoryRepository provideViewedItemDao(DatabaseModule instance, LocalDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideShareHistoryDAO(db));
  }
}
