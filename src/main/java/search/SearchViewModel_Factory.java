/*
 * Builds SearchViewModel. The constructor keeps providers of the search repository, application
 * and analytics, and get() resolves each once per call before handing them to newInstance in
 * constructor order.
 */
package search;

import app.search.data.SearchRepository;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.search.SearchViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Nothing is resolved here, so a provider that fails only does so when get() runs.
   */
  public SearchViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call builds a separate view model; the providers decide whether the repository is
    // shared between them.
    return newInstance(searchRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new SearchViewModel on every call, passing the arguments in constructor order.
   */
  public static SearchViewModel newInstance(SearchRepository searchRepository, Application context, Analytics analytics) {
    return new SearchViewModel(searchRepository, context, analytics);
  }
}
