/*
 * Builds PublicUserViewModel. The constructor keeps three providers, and get() takes one value
 * from each and passes them to newInstance in constructor order.
 */
package publicuser;

import app.repository2.UserRepository;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.publicuser.PublicUserViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublicUserViewModel_Factory implements Factory<PublicUserViewModel> {
  private final Provider<UserRepository> publicUserRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public PublicUserViewModel_Factory(Provider<UserRepository> publicUserRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.publicUserRepositoryProvider = publicUserRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PublicUserViewModel get() {
    // Every call resolves all three providers again, so each call yields a separate view model;
    // whether the arguments are shared depends on the providers.
    return newInstance(publicUserRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new PublicUserViewModel on every call, passing the arguments in constructor order.
   */
  public static PublicUserViewModel newInstance(UserRepository publicUserRepository, Application context, Analytics analytics) {
    // Needs no factory instance and never touches the providers.
    return new PublicUserViewModel(publicUserRepository, context, analytics);
  }
}
