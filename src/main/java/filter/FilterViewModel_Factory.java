/*
 * Dagger Factory for FilterViewModel: it stores three providers, and get() resolves
 * FilterRepository, Application and Analytics in that order before passing them to newInstance,
 * which calls the constructor.
 */
package filter;

import app.filter.repository.FilterRepository;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.filter.FilterViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public FilterViewModel_Factory(Provider<FilterRepository> filterRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FilterViewModel get() {
    // Every call pulls fresh values from the three providers and builds another view model;
    // nothing here is shared between calls.
    return newInstance(filterRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new FilterViewModel on every call, passing the arguments in constructor order.
   */
  public static FilterViewModel newInstance(FilterRepository filterRepository, Application context, Analytics analytics) {
    // Lets a caller construct the view model directly from already resolved values, without going
    // through providers.
    return new FilterViewModel(filterRepository, context, analytics);
  }
}
