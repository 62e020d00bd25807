/*
 * Builds HomeTabsViewModel from providers of the ad mediation, application and analytics; get()
 * resolves each once per call and forwards them to newInstance.
 */
package tabs;

import ads.AdMediation;
import com.ixrito.app.Application;
import com.ixrito.app.util.Analytics;
import com.ixrito.common.tabsfragment.HomeTabsViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeTabsViewModel_Factory implements Factory<HomeTabsViewModel> {
  private final Provider<AdMediation> mediationProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public HomeTabsViewModel_Factory(Provider<AdMediation> mediationProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.mediationProvider = mediationProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeTabsViewModel get() {
    return newInstance(mediationProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new view model on each call from the given arguments, in constructor order, without
   * using the providers.
   */
  public static HomeTabsViewModel newInstance(AdMediation mediation, Application context, Analytics analytics) {
    return new HomeTabsViewModel(mediation, context, analytics);
  }
}
