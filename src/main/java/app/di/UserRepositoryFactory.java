package app.di;

import com.ixrito.core.data.network.user.UserService;
import profile.ProfileRepository;

public final class UserRepositoryFactory implements qh.a_2 {
  /**
   * Builds ProfileRepository from the UserService, then passes it through gg.b_2.d.
   */
  public static ProfileRepository provide(AppModule2 instance,
        UserService userService) {
    return gg.b_2.d(instance.provideProfileRepository(userService));
  }
}
