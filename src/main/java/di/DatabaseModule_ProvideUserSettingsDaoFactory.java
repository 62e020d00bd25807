/*
 * Dagger Factory for IgnoreUserDao: get() resolves LocalDatabase from the stored provider and
 * passes it, with the stored DatabaseModule, to the static provideUserSettingsDao, which calls
 * provideIgnoreUserDAO.
 */
package di;

import app.di.DatabaseModule;
import app.db.dao.IgnoreUserDao;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideUserSettingsDaoFactory implements Factory<IgnoreUserDao> {
  private final DatabaseModule module;

  /**
   * Read only inside get(), so the database is not requested until the DAO is.
   */
  private final Provider<LocalDatabase> localDatabaseProvider;

  public DatabaseModule_ProvideUserSettingsDaoFactory(DatabaseModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public IgnoreUserDao get() {
    return provideUserSettingsDao(module, localDatabaseProvider.get());
  }

  /**
   * Returns the IgnoreUserDao from LocalDatabase, passed through checkNotNullFromProvides.
   */
  public static IgnoreUserDao provideUserSettingsDao(DatabaseModule instance,
        LocalDatabase localDatabase) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIgnoreUserDAO(localDatabase));
  }
}
