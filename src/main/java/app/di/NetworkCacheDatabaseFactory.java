package app.di;

import android.content.Context;
import com.ixrito.core.data.db.NetworkCacheDatabase;

public final class NetworkCacheDatabaseFactory implements qh.a_2 {
  /**
   * Opens NetworkCacheDatabase from the given Context; result goes through gg.b_2.d.
   */
  public static NetworkCacheDatabase provide(DatabaseModule instance,
        Context context) {
    return gg.b_2.d(instance.provideNetworkCacheDatabase(context));
  }
}
