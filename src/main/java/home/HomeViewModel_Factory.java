/*
 * Dagger Factory for HomeViewModel: four providers are stored at construction, and each get()
 * resolves AdMediation, HomeRepository, Application and Analytics in that order, then builds the
 * view model through newInstance.
 */
package home;

import ads.AdMediation;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import data.repository.HomeRepository;
import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Fetched first in get(), so an exception from the AdMediation provider stops construction
   * before the other three are touched.
   */
  private final Provider<AdMediation> mediationProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public HomeViewModel_Factory(Provider<AdMediation> mediationProvider, Provider<HomeRepository> homeRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.mediationProvider = mediationProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(mediationProvider.get(), homeRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new HomeViewModel on every call, passing the arguments in constructor order.
   */
  public static HomeViewModel newInstance(AdMediation mediation, HomeRepository homeRepository, Application context, Analytics analytics) {
    // Argument order matches the constructor's parameter order; newInstance adds no checks, so a
    // null passed in reaches the constructor as is.
    return new HomeViewModel(mediation, homeRepository, context, analytics);
  }
}
