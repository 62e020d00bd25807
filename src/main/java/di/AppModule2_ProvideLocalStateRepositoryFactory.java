/*
 * Asks the given AppModule2 instance to turn a dialog3.DialogRepository into a
 * dialog2.DialogRepository, and throws NullPointerException if the module returns null.
 */
package di;

import app.di.AppModule2;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideLocalStateRepositoryFactory {
  /**
   * Returns what AppModule2.provideDialogRepository builds, passed through checkNotNullFromProvides.
   */
  public static dialog2.DialogRepository provideLocalStateRepository(AppModule2 instance, dialog3.DialogRepository dao) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogRepository(dao));
  }
}
