/*
 * Stateless static binding: each call asks the given DatabaseModule for a TagStore on the given
 * NetworkCacheDatabase, and a null answer throws NullPointerException.
 */
package di;

import app.data.tag.TagStore;
import app.di.DatabaseModule;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideTagDaoFactory {
  /**
   * Returns what DatabaseModule.provideTagDAO builds, passed through checkNotNullFromProvides.
   */
  public static TagStore provideTagDao(DatabaseModule instance, NetworkCacheDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagDAO(db));
  }
}
