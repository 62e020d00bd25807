package app.di;

import android.content.Context;
import com.ixrito.core.data.db.LocalDatabase;

public final class LocalDatabaseFactory implements qh.a_2 {
  /**
   * Opens LocalDatabase from the given Context; result goes through gg.b_2.d.
   */
  public static LocalDatabase provide(DatabaseModule instance, Context context) {
    return gg.b_2.d(instance.provideLocalDatabase(context));
  }
}
