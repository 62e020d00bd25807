package app.di;

import com.ixrito.core.data.network.item.ItemService;

public final class ItemServiceFactory implements qh.a_2 {
  /**
   * Gets ItemService from the module with the given jm.a0_2, through gg.b_2.d.
   */
  public static ItemService provide(AppModule2 instance, jm.a0_2 retrofit) {
    return gg.b_2.d(instance.provideItemService(retrofit));
  }
}
