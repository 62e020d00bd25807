/*
 * Static bridge from the component to AppModule2's UserLoader binding, taking the UserService and
 * Analytics the caller has already resolved. It keeps no state and has no Provider-based get().
 */
package di;

import app.di.AppModule2;
import app.repository2.UserLoader;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideAccountRepositoryFactory {
  /**
   * Returns what AppModule2.provideUserPublicSource builds, passed through checkNotNullFromProvides.
   */
  public static UserLoader provideAccountRepository(AppModule2 instance, UserService service, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPublicSource(service, analytics));
  }
}
