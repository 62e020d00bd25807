package app.di;

import com.ixrito.core.data.network.hipster.HipsterService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class HipsterServiceFactory implements Factory<HipsterService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public HipsterServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HipsterService get() {
    return provide(module, retrofitProvider.get());
  }

  /**
   * Gets HipsterService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static HipsterService provide(AppModule2 instance,
        Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideHipsterService(retrofit));
  }
}
