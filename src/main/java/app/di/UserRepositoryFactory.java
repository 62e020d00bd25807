package app.di;

import com.ixrito.core.data.network.user.UserService;
import app.profile.repository.ProfileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UserRepositoryFactory implements Factory<ProfileRepository> {
  private final AppModule2 module;

  private final Provider<UserService> userServiceProvider;

  public UserRepositoryFactory(AppModule2 module, Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    return provide(module, userServiceProvider.get());
  }

  /**
   * Builds ProfileRepository from the UserService, then passes it through checkNotNullFromProvides.
   */
  public static ProfileRepository provide(AppModule2 instance,
        UserService userService) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(userService));
  }
}
