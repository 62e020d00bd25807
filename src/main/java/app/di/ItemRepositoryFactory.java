package app.di;

import com.ixrito.core.data.network.item.ItemService;
import app.datasource.ItemRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ItemRepositoryFactory implements Factory<ItemRepository> {
  private final AppModule2 module;

  private final Provider<ItemService> itemServiceProvider;

  public ItemRepositoryFactory(AppModule2 module, Provider<ItemService> itemServiceProvider) {
    this.module = module;
    this.itemServiceProvider = itemServiceProvider;
  }

  @Override
  public ItemRepository get() {
    return provide(module, itemServiceProvider.get());
  }

  /**
   * Builds ItemRepository on the given ItemService; result goes through checkNotNullFromProvides.
   */
  public static ItemRepository provide(AppModule2 instance,
        ItemService itemService) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemRepository(itemService));
  }
}
