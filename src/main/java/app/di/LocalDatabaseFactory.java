package app.di;

import android.content.Context;
import com.ixrito.core.data.db.LocalDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LocalDatabaseFactory implements Factory<LocalDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public LocalDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabase get() {
    return provide(module, contextProvider.get());
  }

  /**
   * Opens LocalDatabase from the given Context; result goes through checkNotNullFromProvides.
   */
  public static LocalDatabase provide(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDatabase(context));
  }
}
