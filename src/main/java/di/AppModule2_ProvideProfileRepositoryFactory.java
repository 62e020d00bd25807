/*
 * Assembles the UserRepository from a private-user DAO, a UserService, an UploadBodyFactory and
 * Analytics by forwarding all four, in that order, to the given AppModule2.
 */
package di;

import app.billing.UploadBodyFactory;
import app.db.dao.UserPrivateDao;
import app.di.AppModule2;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Preconditions;
import user.UserRepository;

public final class AppModule2_ProvideProfileRepositoryFactory {
  /**
   * Returns what AppModule2.provideUserPrivateRepository builds, passed through checkNotNullFromProvides.
   */
  public static UserRepository provideProfileRepository(AppModule2 instance, UserPrivateDao userPrivateDAO, UserService userService, UploadBodyFactory fileUtil, Analytics analytics) {
    // A null from the module makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPrivateRepository(userPrivateDAO, userService, fileUtil, analytics));
  }
}
