/*
 * Dagger Factory that opens LocalDatabase: get() takes a Context from its provider and passes it,
 * with the stored DatabaseModule, to the static provideLocalDatabase, which delegates to the
 * module.
 */
package di;

import app.di.DatabaseModule;
import android.content.Context;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideLocalDatabaseFactory implements Factory<LocalDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideLocalDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabase get() {
    // Nothing is cached here: each get() calls the module's provideLocalDatabase with a freshly
    // fetched Context.
    return provideLocalDatabase(module, contextProvider.get());
  }

  /**
   * Opens LocalDatabase from the given Context; result goes through checkNotNullFromProvides.
   */
  public static LocalDatabase provideLocalDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDatabase(context));
  }
}
