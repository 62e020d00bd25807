package app.di;

import log.sync.LogActionDao;
import com.ixrito.core.data.db.LocalDatabase;

public final class LocalPageDaoFactory implements qh.a_2 {
  /**
   * Returns the LogActionDao from provideLogDAO on LocalDatabase, through gg.b_2.d.
   */
  public static LogActionDao provide(DatabaseModule instance,
        LocalDatabase localDatabase) {
    return gg.b_2.d(instance.provideLogDAO(localDatabase));
  }
}
