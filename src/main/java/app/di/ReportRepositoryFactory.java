package app.di;

import app.db.dao.IgnoreUserDao;
import app.db.dao.UserPublicDao;
import app.repository2.UserRepository;
import com.ixrito.core.data.db.state.StateDAO;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.report.ReportService;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ReportRepositoryFactory implements Factory<UserRepository> {
  private final AppModule2 module;

  private final Provider<UserPublicDao> userPublicDaoProvider;

  private final Provider<StateDAO> stateDaoProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<IgnoreUserDao> ignoreUserDaoProvider;

  public ReportRepositoryFactory(AppModule2 module, Provider<UserPublicDao> userPublicDaoProvider, Provider<StateDAO> stateDaoProvider, Provider<UserService> userServiceProvider, Provider<ReportService> reportServiceProvider, Provider<Analytics> analyticsProvider, Provider<IgnoreUserDao> ignoreUserDaoProvider) {
    this.module = module;
    this.userPublicDaoProvider = userPublicDaoProvider;
    this.stateDaoProvider = stateDaoProvider;
    this.userServiceProvider = userServiceProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.ignoreUserDaoProvider = ignoreUserDaoProvider;
  }

  @Override
  public UserRepository get() {
    return provide(module, userPublicDaoProvider.get(), stateDaoProvider.get(), userServiceProvider.get(), reportServiceProvider.get(), analyticsProvider.get(), ignoreUserDaoProvider.get());
  }

  /**
   * UserRepository draws on the public-user DAO, state, two network services, analytics and ignore
   * list, all forwarded in order, then checkNotNullFromProvides.
   */
  public static UserRepository provide(AppModule2 instance, UserPublicDao userPublicDao,
        StateDAO stateDao, UserService userService, ReportService reportService,
        Analytics analytics, IgnoreUserDao ignoreUserDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPublicRepository(userPublicDao, stateDao, userService, reportService, analytics, ignoreUserDao));
  }
}
