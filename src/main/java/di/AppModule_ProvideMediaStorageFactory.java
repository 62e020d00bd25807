/*
 * Obtains an UploadBodyFactory from the module for the given Application, and throws
 * NullPointerException if the module returns null.
 */
package di;

import app.billing.UploadBodyFactory;
import app.di.AppModule;
import com.ixrito.app.Application;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaStorageFactory {
  /**
   * Returns what AppModule.provideApplicationHelper builds, passed through checkNotNullFromProvides.
   */
  public static UploadBodyFactory provideMediaStorage(AppModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationHelper(app));
  }
}
