/*
 * Static entry point with no state: the caller supplies both the DatabaseModule and the
 * LocalDatabase on each call, and a null result ends in NullPointerException.
 */
package di;

import app.di.DatabaseModule;
import app.search.data.SearchRepository;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideSearchHistoryDaoFactory {
  /**
   * Returns what DatabaseModule.provideSearchDAO builds, passed through checkNotNullFromProvides.
   */
  public static SearchRepository provideSearchHistoryDao(DatabaseModule instance, LocalDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchDAO(db));
  }
}
