/*
 * Supplies the UserUploadRepository built from a private-user DAO, a UserService and Analytics.
 * The constructor stores the providers, and get() resolves them in that order. They go with the
 * module to the static method, which calls provideAccountRepository and turns a null result into a
 * NullPointerException.
 */
package di;

import app.di.AppModule2;
import app.db.dao.UserPrivateDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.user.UserService;
import upload.UserUploadRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideUploadRepositoryFactory implements Factory<UserUploadRepository> {
  private final AppModule2 module;

  private final Provider<UserPrivateDao> userPrivateDaoProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public AppModule2_ProvideUploadRepositoryFactory(AppModule2 module, Provider<UserPrivateDao> userPrivateDaoProvider, Provider<UserService> userServiceProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.userPrivateDaoProvider = userPrivateDaoProvider;
    this.userServiceProvider = userServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserUploadRepository get() {
    // Every call resolves all three providers again and asks the module again; no instance is
    // cached in this class.
    return provideUploadRepository(module, userPrivateDaoProvider.get(), userServiceProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns the UserUploadRepository from provideAccountRepository with these three collaborators,
   * through checkNotNullFromProvides.
   */
  public static UserUploadRepository provideUploadRepository(AppModule2 instance, UserPrivateDao userPrivateDao,
        UserService userService, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(userPrivateDao, userService, analytics));
  }
}
