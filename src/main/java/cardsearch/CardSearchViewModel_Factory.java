/*
 * Creates CardSearchViewModel instances for the dependency graph. It keeps one provider per
 * constructor argument and resolves none of them when it is built. Each get pulls one value from
 * every provider, in constructor order, and hands them to newInstance, so whether dependencies are
 * shared depends on how each provider is bound.
 */
package cardsearch;

import app.datasource.ItemRepository;
import app.hipster.HipsterDataSource;
import app.launch.AsyncInitializer;
import app.search.data.SearchRepository;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.search.cardsearch.CardSearchViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardSearchViewModel_Factory implements Factory<CardSearchViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<AsyncInitializer> asyncInitializerProvider;

  /**
   * Passed on as newInstance's dataSourceRepository argument.
   */
  private final Provider<ItemRepository> dataSourceRepositoryProvider;

  private final Provider<HipsterDataSource> hipsterRepositoryProvider;

  /**
   * The Application, passed where the view model takes its context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public CardSearchViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider, Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> dataSourceRepositoryProvider, Provider<HipsterDataSource> hipsterRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.asyncInitializerProvider = asyncInitializerProvider;
    this.dataSourceRepositoryProvider = dataSourceRepositoryProvider;
    this.hipsterRepositoryProvider = hipsterRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CardSearchViewModel get() {
    // A provider without a scope hands out a new object on each call here, so two view models
    // built this way need not share those dependencies.
    return newInstance(searchRepositoryProvider.get(), asyncInitializerProvider.get(), dataSourceRepositoryProvider.get(), hipsterRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new CardSearchViewModel on every call, passing the arguments in constructor order.
   */
  public static CardSearchViewModel newInstance(SearchRepository searchRepository, AsyncInitializer asyncInitializer, ItemRepository dataSourceRepository, HipsterDataSource hipsterRepository, Application context, Analytics analytics) {
    return new CardSearchViewModel(searchRepository, asyncInitializer, dataSourceRepository, hipsterRepository, context, analytics);
  }
}
