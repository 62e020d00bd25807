package app.di;

import com.ixrito.core.data.db.NetworkCacheDatabase;
import filter.dao.PostDao;

public final class NetworkCacheDaoFactory implements qh.a_2 {
  /**
   * Returns the PostDao from provideFilterDAO on NetworkCacheDatabase, through gg.b_2.d.
   */
  public static PostDao provide(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    return gg.b_2.d(instance.provideFilterDAO(networkCacheDatabase));
  }
}
