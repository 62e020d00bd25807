/*
 * Static bridge to the ItemRepository binding, which the module builds in provideShopRepository
 * from four services (User, Item, Admin, Shop), three stores and Analytics. The eight arguments
 * pass positionally, with StateDAO, ShopDao and ItemLogStore between AdminService and ShopService,
 * so any reordering must keep both lists aligned. A null result throws NullPointerException.
 */
package di;

import app.datasource.ItemRepository;
import app.db.newitem.ItemLogStore;
import app.di.AppModule2;
import app.shop2.ShopDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.db.state.StateDAO;
import com.ixrito.core.data.network.admin.AdminService;
import com.ixrito.core.data.network.item.ItemService;
import com.ixrito.core.data.network.shop.ShopService;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideFeedRepositoryFactory {
  /**
   * Returns what AppModule2.provideShopRepository builds, passed through checkNotNullFromProvides.
   */
  public static ItemRepository provideFeedRepository(AppModule2 instance, UserService userService, ItemService itemService, AdminService adminService, StateDAO stateDAO, ShopDao shopDao, ItemLogStore itemLogDAO, ShopService shopService, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopRepository(userService, itemService, adminService, stateDAO, shopDao, itemLogDAO, shopService, analytics));
  }
}
