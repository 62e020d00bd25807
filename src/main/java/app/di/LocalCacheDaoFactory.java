package app.di;

import app.db.dao.IgnoreUserDao;
import com.ixrito.core.data.db.LocalDatabase;

public final class LocalCacheDaoFactory implements qh.a_2 {
  /**
   * Returns the IgnoreUserDao from LocalDatabase, passed through gg.b_2.d.
   */
  public static IgnoreUserDao provide(DatabaseModule instance,
        LocalDatabase localDatabase) {
    return gg.b_2.d(instance.provideIgnoreUserDAO(localDatabase));
  }
}
