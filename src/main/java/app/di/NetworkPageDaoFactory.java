package app.di;

import app.db.newitem.ItemLogStore;
import com.ixrito.core.data.db.NetworkCacheDatabase;

public final class NetworkPageDaoFactory implements qh.a_2 {
  /**
   * Returns the ItemLogStore from provideNewItemsDAO on NetworkCacheDatabase, through gg.b_2.d.
   */
  public static ItemLogStore provide(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    return gg.b_2.d(instance.provideNewItemsDAO(networkCacheDatabase));
  }
}
