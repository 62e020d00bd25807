/*
 * Builds the ModerationApi from an AdminService and a UserService through the given module,
 * forwarding both unchanged with the admin service first.
 */
package di;

import app.data.moderation.ModerationApi;
import app.di.AppModule2;
import com.ixrito.core.data.network.admin.AdminService;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideModerationRepositoryFactory {
  /**
   * Returns what AppModule2.provideUserAdminRepository builds, passed through checkNotNullFromProvides.
   */
  public static ModerationApi provideModerationRepository(AppModule2 instance, AdminService adminService, UserService userService) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAdminRepository(adminService, userService));
  }
}
