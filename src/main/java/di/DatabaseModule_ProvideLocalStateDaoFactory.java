/*
 * Dagger Factory for DialogRepository: get() resolves LocalDatabase from the stored provider and
 * passes it, with the stored DatabaseModule, to the static provideLocalStateDao, which returns
 * what provideDialogDAO gives.
 */
package di;

import app.di.DatabaseModule;
import com.ixrito.core.data.db.LocalDatabase;
import dialog3.DialogRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideLocalStateDaoFactory implements Factory<DialogRepository> {
  private final DatabaseModule module;

  /**
   * Resolved on each get() call, not at construction.
   */
  private final Provider<LocalDatabase> localDatabaseProvider;

  public DatabaseModule_ProvideLocalStateDaoFactory(DatabaseModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public DialogRepository get() {
    return provideLocalStateDao(module, localDatabaseProvider.get());
  }

  /**
   * Returns the DialogRepository from provideDialogDAO on LocalDatabase, through checkNotNullFromProvides.
   */
  public static DialogRepository provideLocalStateDao(DatabaseModule instance,
        LocalDatabase localDatabase) {
    // A null result from provideDialogDAO raises NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDialogDAO(localDatabase));
  }
}
