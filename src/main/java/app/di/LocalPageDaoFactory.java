package app.di;

import log.sync.LogActionDao;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LocalPageDaoFactory implements Factory<LogActionDao> {
  private final DatabaseModule module;

  private final Provider<LocalDatabase> localDatabaseProvider;

  public LocalPageDaoFactory(DatabaseModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public LogActionDao get() {
    return provide(module, localDatabaseProvider.get());
  }

  /**
   * Returns the LogActionDao from provideLogDAO on LocalDatabase, through checkNotNullFromProvides.
   */
  public static LogActionDao provide(DatabaseModule instance,
        LocalDatabase localDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogDAO(localDatabase));
  }
}
