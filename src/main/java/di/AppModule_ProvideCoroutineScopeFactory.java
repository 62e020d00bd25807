/*
 * Gets a CoroutineScope from the module for the given Application, and throws NullPointerException
 * if the module returns null.
 */
package di;

import app.di.AppModule;
import com.ixrito.app.Application;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideCoroutineScopeFactory {
  /**
   * Returns what AppModule.provideApplicationScope builds, passed through checkNotNullFromProvides.
   */
  public static CoroutineScope provideCoroutineScope(AppModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationScope(app));
  }
}
