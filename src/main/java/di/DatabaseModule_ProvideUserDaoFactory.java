/*
 * Stateless static binding: the caller supplies the DatabaseModule and LocalDatabase on every
 * call, and the StateDAO comes back unchanged, or a null one throws NullPointerException.
 */
package di;

import app.di.DatabaseModule;
import com.ixrito.core.data.db.LocalDatabase;
import com.ixrito.core.data.db.state.StateDAO;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideUserDaoFactory {
  /**
   * Returns what DatabaseModule.provideStateDAO builds, passed through checkNotNullFromProvides.
   */
  public static StateDAO provideUserDao(DatabaseModule instance, LocalDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateDAO(db));
  }
}
