/*
 * Supplies CardAdminViewModel instances: get asks its four providers for an ItemRepository, the
 * Application, an AsyncInitializer and an Analytics, in that order, and passes them to
 * newInstance, which calls the constructor in the same order.
 */
package admin;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.admin.CardAdminViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardAdminViewModel_Factory implements Factory<CardAdminViewModel> {
  private final Provider<ItemRepository> dataSourceRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<AsyncInitializer> asyncInitializerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; none is called until get, so each dependency is resolved only when
   * a view model is asked for.
   */
  public CardAdminViewModel_Factory(Provider<ItemRepository> dataSourceRepositoryProvider, Provider<Application> contextProvider, Provider<AsyncInitializer> asyncInitializerProvider, Provider<Analytics> analyticsProvider) {
    this.dataSourceRepositoryProvider = dataSourceRepositoryProvider;
    this.contextProvider = contextProvider;
    this.asyncInitializerProvider = asyncInitializerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CardAdminViewModel get() {
    // Nothing is cached here: each get asks every provider again and builds a new view model, so
    // whether dependencies are shared depends on the providers.
    return newInstance(dataSourceRepositoryProvider.get(), contextProvider.get(), asyncInitializerProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new CardAdminViewModel on every call, passing the arguments in constructor order.
   */
  public static CardAdminViewModel newInstance(ItemRepository dataSourceRepository, Application context, AsyncInitializer asyncInitializer, Analytics analytics) {
    return new CardAdminViewModel(dataSourceRepository, context, asyncInitializer, analytics);
  }
}
