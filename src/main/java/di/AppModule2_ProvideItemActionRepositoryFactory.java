/*
 * Supplies the ItemFetcher binding from an ItemService provider. get() resolves the service, and
 * the static method calls the module's provideItemRepository, rejecting null. That module method
 * is not the provideNewItemsRepository used by AppModule2_ProvideItemRepositoryFactory, despite
 * the similar names.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.item.ItemService;
import app.item.fetch.ItemFetcher;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideItemActionRepositoryFactory implements Factory<ItemFetcher> {
  private final AppModule2 module;

  private final Provider<ItemService> itemServiceProvider;

  public AppModule2_ProvideItemActionRepositoryFactory(AppModule2 module, Provider<ItemService> itemServiceProvider) {
    this.module = module;
    this.itemServiceProvider = itemServiceProvider;
  }

  /**
   * Resolves ItemService on every call; the factory caches no ItemFetcher.
   */
  @Override
  public ItemFetcher get() {
    return provideItemActionRepository(module, itemServiceProvider.get());
  }

  /**
   * Builds ItemFetcher on the given ItemService; result goes through checkNotNullFromProvides.
   */
  public static ItemFetcher provideItemActionRepository(AppModule2 instance,
        ItemService itemService) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemRepository(itemService));
  }
}
