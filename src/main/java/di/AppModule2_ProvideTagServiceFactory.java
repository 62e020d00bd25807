/*
 * Creates the TagService from a Retrofit instance. get() resolves Retrofit, and the static method
 * asks the module for the service and throws NullPointerException on null.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.tag.TagService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideTagServiceFactory implements Factory<TagService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule2_ProvideTagServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TagService get() {
    // Nothing is kept between calls; each get() goes back to the Retrofit provider and the module.
    return provideTagService(module, retrofitProvider.get());
  }

  /**
   * Gets TagService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static TagService provideTagService(AppModule2 instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagService(retrofit));
  }
}
