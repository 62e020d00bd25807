/*
 * Supplies AdminViewModel instances to Dagger: get asks the two providers for an Application and
 * an Analytics at call time and passes them to newInstance, which calls the constructor.
 */
package admin;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.admin.AdminViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdminViewModel_Factory implements Factory<AdminViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public AdminViewModel_Factory(Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdminViewModel get() {
    // The providers are asked on every get, so each call builds a new view model from whatever
    // they return at that moment.
    return newInstance(contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new AdminViewModel on every call, passing the arguments in constructor order.
   */
  public static AdminViewModel newInstance(Application context, Analytics analytics) {
    return new AdminViewModel(context, analytics);
  }
}
