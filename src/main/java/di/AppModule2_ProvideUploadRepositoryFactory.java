package di;

import app.di.AppModule2;
import app.db.dao.MessageDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.user.UserService;
import upload.UserUploadRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideUploadRepositoryFactory implements Factory<UserUploadRepository> {
  private final AppModule2 module;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public AppModule2_ProvideUploadRepositoryFactory(AppModule2 module, Provider<MessageDao> messageDaoProvider, Provider<UserService> userServiceProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.messageDaoProvider = messageDaoProvider;
    this.userServiceProvider = userServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserUploadRepository get() {
    return provideUploadRepository(module, messageDaoProvider.get(), userServiceProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns the UserUploadRepository from provideAccountRepository with these three collaborators,
   * through checkNotNullFromProvides.
   */
  public static UserUploadRepository provideUploadRepository(AppModule2 instance, MessageDao messageDao,
        UserService userService, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(messageDao, userService, analytics));
  }
}
