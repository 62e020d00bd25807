/*
 * Builds SearchHistoryViewModel from providers of the search repository, application and
 * analytics. get() reads every provider once per call, and newInstance passes the values on in the
 * order the constructor takes them.
 */
package searchhistory;

import app.search.data.SearchRepository;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchHistoryViewModel_Factory implements Factory<SearchHistoryViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Keeps the providers unresolved, so creating the factory does no injection work.
   */
  public SearchHistoryViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SearchHistoryViewModel get() {
    // Every call resolves the three providers again and returns a new view model.
    return newInstance(searchRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new SearchHistoryViewModel on every call, passing the arguments in constructor order.
   */
  public static SearchHistoryViewModel newInstance(SearchRepository searchRepository, Application context, Analytics analytics) {
    // Static, so it can be used without the providers at all.
    return new SearchHistoryViewModel(searchRepository, context, analytics);
  }
}
