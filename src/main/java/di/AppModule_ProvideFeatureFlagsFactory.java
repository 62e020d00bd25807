/*
 * Builds a NotificationPermissionManager from the Application and Analytics through the module's
 * provideShareHelper, forwarding both in that order and throwing NullPointerException on a null
 * result.
 */
package di;

import app.di.AppModule;
import com.ixrito.app.Application;
import com.ixrito.app.util.Analytics;
import dagger.internal.Preconditions;
import notification.NotificationPermissionManager;

public final class AppModule_ProvideFeatureFlagsFactory {
  /**
   * Returns what AppModule.provideShareHelper builds, passed through checkNotNullFromProvides.
   */
  public static NotificationPermissionManager provideFeatureFlags(AppModule instance, Application context, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideShareHelper(context, analytics));
  }
}
