/*
 * Builds CardPublicUserContentViewModel from four providers. The constructor only stores them, and
 * each get() takes one value from every provider and hands the values to newInstance.
 */
package publicuser;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.publicuser.CardPublicUserContentViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardPublicUserContentViewModel_Factory implements Factory<CardPublicUserContentViewModel> {
  /**
   * The fields follow the argument order of newInstance, and get() reads them in that same order.
   */
  private final Provider<AsyncInitializer> asyncInitializerProvider;

  private final Provider<ItemRepository> dataSourceRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public CardPublicUserContentViewModel_Factory(Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> dataSourceRepositoryProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.asyncInitializerProvider = asyncInitializerProvider;
    this.dataSourceRepositoryProvider = dataSourceRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CardPublicUserContentViewModel get() {
    // Asks each provider again on every call; whether the values are shared or fresh is up to each
    // provider's own binding.
    return newInstance(asyncInitializerProvider.get(), dataSourceRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new CardPublicUserContentViewModel on every call, passing the arguments in constructor order.
   */
  public static CardPublicUserContentViewModel newInstance(AsyncInitializer asyncInitializer, ItemRepository dataSourceRepository, Application context, Analytics analytics) {
    // Static and independent of the providers, so a caller holding the four objects can build the
    // view model directly.
    return new CardPublicUserContentViewModel(asyncInitializer, dataSourceRepository, context, analytics);
  }
}
