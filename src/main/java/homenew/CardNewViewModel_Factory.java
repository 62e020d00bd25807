/*
 * Dagger Factory for CardNewViewModel: its constructor keeps five providers, and get() resolves
 * AsyncInitializer, ItemRepository, HipsterDataSource, Application and Analytics left to right and
 * passes them to newInstance. newInstance calls the constructor directly in the same order, so a
 * change to that constructor's parameters needs matching changes to both methods and to this
 * factory's constructor.
 */
package homenew;

import app.datasource.ItemRepository;
import app.hipster.HipsterDataSource;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.homenew.CardNewViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardNewViewModel_Factory implements Factory<CardNewViewModel> {
  private final Provider<AsyncInitializer> asyncInitializerProvider;

  private final Provider<ItemRepository> dataSourceRepositoryProvider;

  /**
   * A HipsterDataSource, a different type from the HipsterDao that
   * DatabaseModule_ProvideHipsterDaoFactory supplies; this factory never asks for that DAO.
   */
  private final Provider<HipsterDataSource> hipsterRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public CardNewViewModel_Factory(Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> dataSourceRepositoryProvider, Provider<HipsterDataSource> hipsterRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.asyncInitializerProvider = asyncInitializerProvider;
    this.dataSourceRepositoryProvider = dataSourceRepositoryProvider;
    this.hipsterRepositoryProvider = hipsterRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CardNewViewModel get() {
    // No caching: each call yields a new view model built from freshly fetched dependencies.
    return newInstance(asyncInitializerProvider.get(), dataSourceRepositoryProvider.get(), hipsterRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new CardNewViewModel on every call, passing the arguments in constructor order.
   */
  public static CardNewViewModel newInstance(AsyncInitializer asyncInitializer, ItemRepository dataSourceRepository, HipsterDataSource hipsterRepository, Application context, Analytics analytics) {
    return new CardNewViewModel(asyncInitializer, dataSourceRepository, hipsterRepository, context, analytics);
  }
}
