/*
 * Static bridge to the HomeRepository binding, built by the module's provideNewItemsRepository
 * from ItemService, ItemLogStore and Analytics. A null result throws NullPointerException. The
 * ItemFetcher binding comes from AppModule2_ProvideItemActionRepositoryFactory instead.
 */
package di;

import app.db.newitem.ItemLogStore;
import app.di.AppModule2;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.item.ItemService;
import dagger.internal.Preconditions;
import data.repository.HomeRepository;

public final class AppModule2_ProvideItemRepositoryFactory {
  /**
   * Returns what AppModule2.provideNewItemsRepository builds, passed through checkNotNullFromProvides.
   */
  public static HomeRepository provideItemRepository(AppModule2 instance, ItemService service, ItemLogStore itemLogStore, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewItemsRepository(service, itemLogStore, analytics));
  }
}
