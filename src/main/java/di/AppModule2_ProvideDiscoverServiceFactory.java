/*
 * Supplies the DiscoverService binding. get() resolves the Retrofit provider, and the static
 * provideDiscoverService asks the module to build the service on it, rejecting null.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.discovery.DiscoverService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideDiscoverServiceFactory implements Factory<DiscoverService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule2_ProvideDiscoverServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A new Retrofit lookup and module call happen on every get(), and the factory keeps no service
   * between calls.
   */
  @Override
  public DiscoverService get() {
    return provideDiscoverService(module, retrofitProvider.get());
  }

  /**
   * Gets DiscoverService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static DiscoverService provideDiscoverService(AppModule2 instance,
        Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoverService(retrofit));
  }
}
