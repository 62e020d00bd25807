package app.di;

import ads.AdMediation;
import app.billing.FirebaseUtil;
import app.billing.UserUtil;
import app.db.dao.IgnoreUserDao;
import app.launch.AsyncInitializer;
import com.ixrito.core.data.db.state.StateDAO;
import com.ixrito.app.Application;
import com.ixrito.app.util.Analytics;
import app.config.ConfigRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<AsyncInitializer> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<StateDAO> stateDaoProvider;

  private final Provider<IgnoreUserDao> ignoreUserDaoProvider;

  private final Provider<FirebaseUtil> firebaseUtilProvider;

  private final Provider<UserUtil> userUtilProvider;

  private final Provider<AdMediation> adMediationProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public RepositoryFactory(AppModule module, Provider<Application> applicationProvider, Provider<StateDAO> stateDaoProvider, Provider<IgnoreUserDao> ignoreUserDaoProvider, Provider<FirebaseUtil> firebaseUtilProvider, Provider<UserUtil> userUtilProvider, Provider<AdMediation> adMediationProvider, Provider<Analytics> analyticsProvider, Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stateDaoProvider = stateDaoProvider;
    this.ignoreUserDaoProvider = ignoreUserDaoProvider;
    this.firebaseUtilProvider = firebaseUtilProvider;
    this.userUtilProvider = userUtilProvider;
    this.adMediationProvider = adMediationProvider;
    this.analyticsProvider = analyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AsyncInitializer get() {
    return provide(module, applicationProvider.get(), stateDaoProvider.get(), ignoreUserDaoProvider.get(), firebaseUtilProvider.get(), userUtilProvider.get(), adMediationProvider.get(), analyticsProvider.get(), configRepositoryProvider.get());
  }

  /**
   * All eight collaborators are forwarded unchanged, in this order, to provideAsyncInitializer;
   * the result then goes through checkNotNullFromProvides.
   */
  public static AsyncInitializer provide(AppModule instance,
        Application application, StateDAO stateDao, IgnoreUserDao ignoreUserDao,
        FirebaseUtil firebaseUtil, UserUtil userUtil, AdMediation adMediation,
        Analytics analytics, ConfigRepository configRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAsyncInitializer(application, stateDao, ignoreUserDao, firebaseUtil, userUtil, adMediation, analytics, configRepository));
  }
}
