/*
 * Dagger Factory for HomeDiscoverViewModel: it keeps five providers, and get() resolves
 * AsyncInitializer, ItemRepository, DiscoverRepository, Application and Analytics in that order
 * and passes them to newInstance. newInstance calls the constructor directly with the same
 * argument order, so if the view model's constructor gains or reorders parameters, both methods
 * must change together.
 */
package discover;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeDiscoverViewModel_Factory implements Factory<HomeDiscoverViewModel> {
  private final Provider<AsyncInitializer> asyncInitializerProvider;

  private final Provider<ItemRepository> dataSourceRepositoryProvider;

  /**
   * DiscoverRepository is used without an import, so it resolves to a type in this same discover
   * package.
   */
  private final Provider<DiscoverRepository> homeDiscoverRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public HomeDiscoverViewModel_Factory(Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> dataSourceRepositoryProvider, Provider<DiscoverRepository> homeDiscoverRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.asyncInitializerProvider = asyncInitializerProvider;
    this.dataSourceRepositoryProvider = dataSourceRepositoryProvider;
    this.homeDiscoverRepositoryProvider = homeDiscoverRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeDiscoverViewModel get() {
    // No value is cached between calls: every get() pulls each dependency from its provider again
    // and yields a new view model.
    return newInstance(asyncInitializerProvider.get(), dataSourceRepositoryProvider.get(), homeDiscoverRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new HomeDiscoverViewModel on every call, passing the arguments in constructor order.
   */
  public static HomeDiscoverViewModel newInstance(AsyncInitializer asyncInitializer, ItemRepository dataSourceRepository, DiscoverRepository homeDiscoverRepository, Application context, Analytics analytics) {
    return new HomeDiscoverViewModel(asyncInitializer, dataSourceRepository, homeDiscoverRepository, context, analytics);
  }
}
