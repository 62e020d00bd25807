/*
 * Supplies CardBookmarksViewModel to Dagger. The constructor stores four providers, and get() asks
 * each of them for a value at call time and hands the values to newInstance. Whatever scoping
 * those providers have therefore decides whether the view model gets shared or fresh dependencies.
 */
package bookmarks;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.profile.bookmarks.CardBookmarksViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardBookmarksViewModel_Factory implements Factory<CardBookmarksViewModel> {
  private final Provider<AsyncInitializer> asyncInitializerProvider;

  private final Provider<ItemRepository> dataSourceRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Providers are only stored here; none is asked for a value until get(), so building the factory
   * creates no dependency.
   */
  public CardBookmarksViewModel_Factory(Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> dataSourceRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.asyncInitializerProvider = asyncInitializerProvider;
    this.dataSourceRepositoryProvider = dataSourceRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CardBookmarksViewModel get() {
    // Read in constructor order: async initializer, item repository, application, analytics; every
    // get() repeats all four lookups and yields a separate view model.
    return newInstance(asyncInitializerProvider.get(), dataSourceRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new CardBookmarksViewModel on every call, passing the arguments in constructor order.
   */
  public static CardBookmarksViewModel newInstance(AsyncInitializer asyncInitializer, ItemRepository dataSourceRepository, Application context, Analytics analytics) {
    return new CardBookmarksViewModel(asyncInitializer, dataSourceRepository, context, analytics);
  }
}
