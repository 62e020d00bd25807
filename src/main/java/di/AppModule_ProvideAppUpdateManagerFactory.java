/*
 * Obtains the Play Core AppUpdateManager from the given module for an Application instance, and
 * throws NullPointerException if the module returns null.
 */
package di;

import app.di.AppModule;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.ixrito.app.Application;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppUpdateManagerFactory {
  /**
   * Returns what AppModule.provideAppUpdateManager builds, passed through checkNotNullFromProvides.
   */
  public static AppUpdateManager provideAppUpdateManager(AppModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
  }
}
