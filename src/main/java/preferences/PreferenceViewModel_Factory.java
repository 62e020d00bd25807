/*
 * Supplies the dependency graph with PreferenceViewModel instances built from five providers. The
 * constructor only stores the providers. Each get() asks every provider for one value and passes
 * the values to newInstance. The view model thus receives whatever the providers return at that
 * moment.
 */
package preferences;

import app.db.dao.IgnoreUserDao;
import app.repository2.UserRepository;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.preferences.PreferenceViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceViewModel_Factory implements Factory<PreferenceViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<IgnoreUserDao> ignoreUserDaoProvider;

  private final Provider<UserRepository> publicUserRepositoryProvider;

  /**
   * Two different UserRepository types are in play. The imported one is passed as
   * publicUserRepository and the fully qualified user.UserRepository as homeProfileRepository, so
   * swapping them would not compile.
   */
  private final Provider<user.UserRepository> homeProfileRepositoryProvider;

  public PreferenceViewModel_Factory(Provider<Application> contextProvider, Provider<Analytics> analyticsProvider, Provider<IgnoreUserDao> ignoreUserDaoProvider, Provider<UserRepository> publicUserRepositoryProvider, Provider<user.UserRepository> homeProfileRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.ignoreUserDaoProvider = ignoreUserDaoProvider;
    this.publicUserRepositoryProvider = publicUserRepositoryProvider;
    this.homeProfileRepositoryProvider = homeProfileRepositoryProvider;
  }

  @Override
  public PreferenceViewModel get() {
    // The providers are read in constructor order, once each per get().
    return newInstance(contextProvider.get(), analyticsProvider.get(), ignoreUserDaoProvider.get(), publicUserRepositoryProvider.get(), homeProfileRepositoryProvider.get());
  }

  /**
   * Builds a new PreferenceViewModel on every call, passing the arguments in constructor order.
   */
  public static PreferenceViewModel newInstance(Application context, Analytics analytics, IgnoreUserDao ignoreUserDao, UserRepository publicUserRepository, user.UserRepository homeProfileRepository) {
    return new PreferenceViewModel(context, analytics, ignoreUserDao, publicUserRepository, homeProfileRepository);
  }
}
