package app.di;

import com.ixrito.core.data.network.shop.ShopService;

public final class ShopServiceFactory implements qh.a_2 {
  /**
   * Gets ShopService from the module with the given jm.a0_2, through gg.b_2.d.
   */
  public static ShopService provide(AppModule2 instance, jm.a0_2 retrofit) {
    return gg.b_2.d(instance.provideShopService(retrofit));
  }
}
