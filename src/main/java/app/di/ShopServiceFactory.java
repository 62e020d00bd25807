package app.di;

import com.ixrito.core.data.network.shop.ShopService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ShopServiceFactory implements Factory<ShopService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public ShopServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopService get() {
    return provide(module, retrofitProvider.get());
  }

  /**
   * Gets ShopService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static ShopService provide(AppModule2 instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopService(retrofit));
  }
}
