/*
 * Supplies the HipsterService binding. get() resolves the Retrofit provider, then the static
 * provideHipsterService has the module build the service on it and rejects null.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.hipster.HipsterService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideHipsterServiceFactory implements Factory<HipsterService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule2_ProvideHipsterServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call repeats the Retrofit lookup and the module call, and no HipsterService is kept
   * between calls.
   */
  @Override
  public HipsterService get() {
    return provideHipsterService(module, retrofitProvider.get());
  }

  /**
   * Gets HipsterService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static HipsterService provideHipsterService(AppModule2 instance,
        Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideHipsterService(retrofit));
  }
}
