/*
 * Produces a FirebaseUtil from Analytics through the given module, and turns a null result into a
 * NullPointerException.
 */
package di;

import app.billing.FirebaseUtil;
import app.di.AppModule;
import com.ixrito.app.util.Analytics;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEventTrackerFactory {
  /**
   * Returns what AppModule.provideFirebaseUtil builds, passed through checkNotNullFromProvides.
   */
  public static FirebaseUtil provideEventTracker(AppModule instance, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseUtil(analytics));
  }
}
