package app.di;

import com.ixrito.core.data.network.item.ItemService;
import app.item.fetch.ItemFetcher;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ItemRepositoryFactory implements Factory<ItemFetcher> {
  private final AppModule2 module;

  private final Provider<ItemService> itemServiceProvider;

  public ItemRepositoryFactory(AppModule2 module, Provider<ItemService> itemServiceProvider) {
    this.module = module;
    this.itemServiceProvider = itemServiceProvider;
  }

  @Override
  public ItemFetcher get() {
    return provide(module, itemServiceProvider.get());
  }

  /**
   * Builds ItemFetcher on the given ItemService; result goes through checkNotNullFromProvides.
   */
  public static ItemFetcher provide(AppModule2 instance,
        ItemService itemService) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemRepository(itemService));
  }
}
