/*
 * Obtains the RatingRemoteSource from the given module using only an AdminService; the class keeps
 * no state between calls.
 */
package di;

import app.di.AppModule2;
import app.rating.RatingRemoteSource;
import com.ixrito.core.data.network.admin.AdminService;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideRatingRepositoryFactory {
  /**
   * Returns what AppModule2.provideAdminRepository builds, passed through checkNotNullFromProvides.
   */
  public static RatingRemoteSource provideRatingRepository(AppModule2 instance, AdminService adminService) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAdminRepository(adminService));
  }
}
