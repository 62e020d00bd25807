/*
 * Produces the ProfileRepository from a single UserService. get() resolves the UserService
 * provider and passes it, with the module, to the static method, which calls the module's
 * provideProfileRepository.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.user.UserService;
import app.profile.repository.ProfileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideUserInfoRepositoryFactory implements Factory<ProfileRepository> {
  private final AppModule2 module;

  private final Provider<UserService> userServiceProvider;

  public AppModule2_ProvideUserInfoRepositoryFactory(AppModule2 module, Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideUserInfoRepository(module, userServiceProvider.get());
  }

  /**
   * Builds ProfileRepository from the UserService, then passes it through checkNotNullFromProvides.
   */
  public static ProfileRepository provideUserInfoRepository(AppModule2 instance,
        UserService userService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null ProfileRepository from here.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(userService));
  }
}
