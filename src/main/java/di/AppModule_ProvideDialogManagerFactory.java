/*
 * Combines a MainInitializer, an AsyncInitializer and a CoroutineScope into a DialogStack through
 * the module's provideAppInitializer; the three are forwarded in that order, and a null result
 * throws NullPointerException.
 */
package di;

import app.di.AppModule;
import app.dialog2.DialogStack;
import app.launch.AsyncInitializer;
import app.launch.MainInitializer;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideDialogManagerFactory {
  /**
   * Returns what AppModule.provideAppInitializer builds, passed through checkNotNullFromProvides.
   */
  public static DialogStack provideDialogManager(AppModule instance, MainInitializer mainInitializer, AsyncInitializer asyncInitializer, CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppInitializer(mainInitializer, asyncInitializer, scope));
  }
}
