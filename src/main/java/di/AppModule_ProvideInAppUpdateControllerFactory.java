/*
 * Builds a CandyUpdateManager from a Play Core AppUpdateManager and Analytics through the given
 * module; both are passed unchanged, and a null result throws NullPointerException.
 */
package di;

import app.billing.CandyUpdateManager;
import app.di.AppModule;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.ixrito.app.util.Analytics;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInAppUpdateControllerFactory {
  /**
   * Returns what AppModule.provideInAppUpdateController builds, passed through checkNotNullFromProvides.
   */
  public static CandyUpdateManager provideInAppUpdateController(AppModule instance, AppUpdateManager updateManger, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideInAppUpdateController(updateManger, analytics));
  }
}
