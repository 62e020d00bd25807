package app.di;

import app.db.hipster.HipsterDao;
import com.ixrito.core.data.db.NetworkCacheDatabase;

public final class RemoteKeyDaoFactory implements qh.a_2 {
  /**
   * Returns the HipsterDao built on NetworkCacheDatabase, passed through gg.b_2.d.
   */
  public static HipsterDao provide(DatabaseModule instance,
        NetworkCacheDatabase networkCacheDatabase) {
    return gg.b_2.d(instance.provideHipsterDAO(networkCacheDatabase));
  }
}
