/*
 * Supplies the FilterService binding. get() resolves Retrofit, and the static provideFilterService
 * asks the module to build the service on it and throws NullPointerException on null.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.filter.FilterService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideFilterServiceFactory implements Factory<FilterService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule2_ProvideFilterServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves Retrofit and calls the module on every get(); nothing is cached here.
   */
  @Override
  public FilterService get() {
    return provideFilterService(module, retrofitProvider.get());
  }

  /**
   * Gets FilterService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static FilterService provideFilterService(AppModule2 instance,
        Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterService(retrofit));
  }
}
