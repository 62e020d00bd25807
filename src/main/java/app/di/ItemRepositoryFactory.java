package app.di;

import com.ixrito.core.data.network.item.ItemService;
import app.datasource.ItemRepository;

public final class ItemRepositoryFactory implements qh.a_2 {
  /**
   * Builds ItemRepository on the given ItemService; result goes through gg.b_2.d.
   */
  public static ItemRepository provide(AppModule2 instance,
        ItemService itemService) {
    return gg.b_2.d(instance.provideItemRepository(itemService));
  }
}
