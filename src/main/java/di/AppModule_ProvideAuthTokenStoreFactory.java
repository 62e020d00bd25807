/*
 * Obtains the AuthTokenKeeper from the module, which takes no inputs; a null return throws
 * NullPointerException instead of being handed out.
 */
package di;

import app.di.AppModule;
import app.net.auth.AuthTokenKeeper;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthTokenStoreFactory {
  /**
   * Returns what AppModule.provideAuthTokenKeeper builds, passed through checkNotNullFromProvides.
   */
  public static AuthTokenKeeper provideAuthTokenStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthTokenKeeper());
  }
}
