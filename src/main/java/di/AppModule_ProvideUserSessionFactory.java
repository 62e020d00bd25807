/*
 * Static entry point for AppModule's UserUtil binding: the five dependencies go straight to
 * provideUserUtil in the same order, and nothing is kept between calls.
 */
package di;

import app.billing.UserUtil;
import app.di.AppModule;
import app.net.auth.AuthTokenKeeper;
import app.repository2.UserLoader;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideUserSessionFactory {
  /**
   * Returns what AppModule.provideUserUtil builds, passed through checkNotNullFromProvides.
   */
  public static UserUtil provideUserSession(AppModule instance, CoroutineScope applicationScope, UserLoader userPrivateRepository, UserService userService, Analytics analytics, AuthTokenKeeper authTokenKeeper) {
    // A null from provideUserUtil ends here in a NullPointerException instead of reaching whatever
    // asked for UserUtil.
    return Preconditions.checkNotNullFromProvides(instance.provideUserUtil(applicationScope, userPrivateRepository, userService, analytics, authTokenKeeper));
  }
}
