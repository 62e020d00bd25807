/*
 * Supplies the ItemService binding. get() resolves Retrofit, and the static provideItemService has
 * the module build the service on it, throwing NullPointerException on null. Being a Factory, it
 * can serve as the ItemService provider that AppModule2_ProvideItemActionRepositoryFactory takes.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.item.ItemService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideItemServiceFactory implements Factory<ItemService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule2_ProvideItemServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call resolves Retrofit anew, and no ItemService is cached.
   */
  @Override
  public ItemService get() {
    return provideItemService(module, retrofitProvider.get());
  }

  /**
   * Gets ItemService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static ItemService provideItemService(AppModule2 instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemService(retrofit));
  }
}
