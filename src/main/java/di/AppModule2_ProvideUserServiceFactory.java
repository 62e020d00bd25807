/*
 * Asks the given module to create the UserService from a Retrofit instance, and throws
 * NullPointerException if the module returns null.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideUserServiceFactory {
  /**
   * Returns what AppModule2.provideUserService builds, passed through checkNotNullFromProvides.
   */
  public static UserService provideUserService(AppModule2 instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(retrofit));
  }
}
