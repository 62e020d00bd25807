/*
 * Builds RulesViewModel from an application provider and an analytics provider; get() resolves
 * both on each call and passes them to newInstance.
 */
package rules;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.rules.RulesViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RulesViewModel_Factory implements Factory<RulesViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers only; resolution waits for get().
   */
  public RulesViewModel_Factory(Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RulesViewModel get() {
    // Returns a fresh view model per call, with arguments taken from the providers at that moment.
    return newInstance(contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new RulesViewModel on every call, passing the arguments in constructor order.
   */
  public static RulesViewModel newInstance(Application context, Analytics analytics) {
    return new RulesViewModel(context, analytics);
  }
}
