package app.di;

import com.ixrito.core.data.db.LocalDatabase;
import dialog3.DialogRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LocalMetadataDaoFactory implements Factory<DialogRepository> {
  private final DatabaseModule module;

  private final Provider<LocalDatabase> localDatabaseProvider;

  public LocalMetadataDaoFactory(DatabaseModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public DialogRepository get() {
    return provide(module, localDatabaseProvider.get());
  }

  /**
   * Returns the DialogRepository from provideDialogDAO on LocalDatabase, through checkNotNullFromProvides.
   */
  public static DialogRepository provide(DatabaseModule instance,
        LocalDatabase localDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogDAO(localDatabase));
  }
}
