/*
 * Turns a StateDAO into a StateRepository through the AppModule2 instance the caller passes in;
 * the class has no fields, so nothing is kept between calls.
 */
package di;

import app.di.AppModule2;
import app.state.repository.StateRepository;
import com.ixrito.core.data.db.state.StateDAO;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideLocalUserRepositoryFactory {
  /**
   * Returns what AppModule2.provideStateRepository builds, passed through checkNotNullFromProvides.
   */
  public static StateRepository provideLocalUserRepository(AppModule2 instance, StateDAO db) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateRepository(db));
  }
}
