package app.di;

import app.db.dao.IgnoreUserDao;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LocalCacheDaoFactory implements Factory<IgnoreUserDao> {
  private final DatabaseModule module;

  private final Provider<LocalDatabase> localDatabaseProvider;

  public LocalCacheDaoFactory(DatabaseModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public IgnoreUserDao get() {
    return provide(module, localDatabaseProvider.get());
  }

  /**
   * Returns the IgnoreUserDao from LocalDatabase, passed through checkNotNullFromProvides.
   */
  public static IgnoreUserDao provide(DatabaseModule instance,
        LocalDatabase localDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideIgnoreUserDAO(localDatabase));
  }
}
