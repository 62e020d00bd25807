/*
 * Dagger Factory for LogActionDao built on LocalDatabase: get() obtains the database from its
 * provider and passes it, with the stored module, to the static provideItemStateDao, which calls
 * provideLogDAO.
 */
package di;

import app.di.DatabaseModule;
import log.sync.LogActionDao;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideItemStateDaoFactory implements Factory<LogActionDao> {
  private final DatabaseModule module;

  /**
   * Asked for the database on each get() call, not when the factory is built.
   */
  private final Provider<LocalDatabase> localDatabaseProvider;

  public DatabaseModule_ProvideItemStateDaoFactory(DatabaseModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public LogActionDao get() {
    return provideItemStateDao(module, localDatabaseProvider.get());
  }

  /**
   * Returns the LogActionDao from provideLogDAO on LocalDatabase, through checkNotNullFromProvides.
   */
  public static LogActionDao provideItemStateDao(DatabaseModule instance,
        LocalDatabase localDatabase) {
    // Throws NullPointerException when provideLogDAO yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogDAO(localDatabase));
  }
}
