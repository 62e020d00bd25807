/*
 * Supplies the dependency graph with HomeNewViewModel instances built from three providers. The
 * constructor only stores the providers. Each get() then asks the providers for their values and
 * passes them to newInstance in the same order as its parameters.
 */
package homenew;

import app.hipster.HipsterDataSource;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.homenew.HomeNewViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeNewViewModel_Factory implements Factory<HomeNewViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<HipsterDataSource> hipsterRepositoryProvider;

  public HomeNewViewModel_Factory(Provider<Application> contextProvider, Provider<Analytics> analyticsProvider, Provider<HipsterDataSource> hipsterRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.hipsterRepositoryProvider = hipsterRepositoryProvider;
  }

  @Override
  public HomeNewViewModel get() {
    // Each provider is asked once per get() and never in the constructor, so each view model
    // receives whatever the providers return at the moment it is built.
    return newInstance(contextProvider.get(), analyticsProvider.get(), hipsterRepositoryProvider.get());
  }

  /**
   * Builds a new HomeNewViewModel on every call, passing the arguments in constructor order.
   */
  public static HomeNewViewModel newInstance(Application context, Analytics analytics, HipsterDataSource hipsterRepository) {
    return new HomeNewViewModel(context, analytics, hipsterRepository);
  }
}
