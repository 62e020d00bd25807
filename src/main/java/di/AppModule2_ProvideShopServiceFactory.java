/*
 * Creates the ShopService from a Retrofit instance. get() resolves Retrofit from its provider, and
 * the static method asks the module for the service and throws NullPointerException on null.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.shop.ShopService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideShopServiceFactory implements Factory<ShopService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule2_ProvideShopServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopService get() {
    // No result is cached, so every get() consults the Retrofit provider and the module anew.
    return provideShopService(module, retrofitProvider.get());
  }

  /**
   * Gets ShopService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static ShopService provideShopService(AppModule2 instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopService(retrofit));
  }
}
