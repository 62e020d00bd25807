/*
 * Builds CardUploadsViewModel from four providers. The constructor stores them, and each get()
 * resolves the async initializer, item repository, application and analytics in that order and
 * passes them to newInstance.
 */
package uploads;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.profile.uploads.CardUploadsViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardUploadsViewModel_Factory implements Factory<CardUploadsViewModel> {
  private final Provider<AsyncInitializer> asyncInitializerProvider;

  private final Provider<ItemRepository> dataSourceRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * No provider is called here, so dependencies are resolved only when a view model is requested.
   */
  public CardUploadsViewModel_Factory(Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> dataSourceRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.asyncInitializerProvider = asyncInitializerProvider;
    this.dataSourceRepositoryProvider = dataSourceRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CardUploadsViewModel get() {
    // Resolves all four providers on every call, producing a new view model each time; the
    // providers decide whether its arguments are shared.
    return newInstance(asyncInitializerProvider.get(), dataSourceRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new CardUploadsViewModel on every call, passing the arguments in constructor order.
   */
  public static CardUploadsViewModel newInstance(AsyncInitializer asyncInitializer, ItemRepository dataSourceRepository, Application context, Analytics analytics) {
    // Static and independent of the providers.
    return new CardUploadsViewModel(asyncInitializer, dataSourceRepository, context, analytics);
  }
}
